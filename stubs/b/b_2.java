// Shrunk name of kotlin.Lazy: a() is getValue().
package b;

public interface b_2<T> extends kotlin.Lazy<T> {
    default T a() {
        return getValue();
    }
}
