// Shrunk name of kotlin.collections.ArraysKt: a(array) is last().
package b.a;

import kotlin.collections.ArraysKt;

public final class b_2 {
    public static <T> T a(T[] array) {
        return ArraysKt.last(array);
    }
}
