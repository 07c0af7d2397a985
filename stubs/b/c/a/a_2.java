// Shrunk name of kotlin.jvm.functions.Function0.
package b.c.a;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
