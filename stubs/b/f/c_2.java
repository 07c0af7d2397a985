// Shrunk name of kotlin.reflect.KDeclarationContainer.
package b.f;

public interface c_2 extends kotlin.reflect.KDeclarationContainer {
}
