// Shrunk name of rx.functions.Action0: a() is call().
package rx.c;

public interface a_2 extends rx.functions.Action0 {
    void a();

    @Override
    default void call() {
        a();
    }
}
