// Shrunk name of RxKotlin's rx.lang.kotlin.ObservablesKt: a(iterable) is toObservable, a(observable) filterNotNull, b(observable) withIndex.
package rx.e.a;

import kotlin.collections.IndexedValue;
import rx.Observable;
import rx.d_2;
import rx.lang.kotlin.ObservablesKt;

public final class a_2 {
    public static <T> d_2<T> a(Iterable<? extends T> iterable) {
        return new d_2<>(ObservablesKt.toObservable(iterable));
    }

    public static <T> d_2<T> a(Observable<T> observable) {
        return new d_2<>(ObservablesKt.filterNotNull(observable));
    }

    public static <T> d_2<IndexedValue<T>> b(final Observable<T> observable) {
        return new d_2<>(Observable.defer(() -> {
            final int[] index = {0};
            return observable.map(value -> new IndexedValue<>(index[0]++, value));
        }));
    }
}
