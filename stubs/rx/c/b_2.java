// Shrunk name of rx.functions.Action1.
package rx.c;

public interface b_2<T> extends rx.functions.Action1<T> {
}
