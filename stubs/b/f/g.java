// Shrunk name of kotlin.reflect.KProperty.
package b.f;

public interface g<V> extends kotlin.reflect.KProperty<V> {
}
