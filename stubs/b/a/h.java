// Shrunk name of kotlin.collections.CollectionsKt: a(list, index) is getOrNull, a(list, predicate) removeAll, a(collection) firstOrNull.
package b.a;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class h {
    public static <T> T a(List<? extends T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> boolean a(List<T> list, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }

    public static <T> T a(Collection<? extends T> collection) {
        return CollectionsKt.firstOrNull(collection);
    }
}
