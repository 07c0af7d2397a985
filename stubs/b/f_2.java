// Shrunk name of kotlin.Triple (final, so wrapped): a(), b(), c() are first, second, third.
package b;

import kotlin.Triple;

public final class f_2<A, B, C> {
    private final Triple<A, B, C> triple;

    public f_2(A first, B second, C third) {
        triple = new Triple<>(first, second, third);
    }

    public A a() {
        return triple.getFirst();
    }

    public B b() {
        return triple.getSecond();
    }

    public C c() {
        return triple.getThird();
    }
}
