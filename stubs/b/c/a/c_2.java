// Shrunk name of kotlin.jvm.functions.Function2: a(p1, p2) is invoke(p1, p2).
package b.c.a;

public interface c_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R a(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return a(p1, p2);
    }
}
