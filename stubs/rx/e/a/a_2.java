// Shrunk name of RxKotlin's rx.lang.kotlin.ObservablesKt: b(observable) is withIndex, written here as RxKotlin 1.0.0 has none.
package rx.e.a;

import kotlin.collections.IndexedValue;
import rx.Observable;

public final class a_2 {
    public static <T> Observable<IndexedValue<T>> b(final Observable<T> observable) {
        return Observable.defer(() -> {
            final int[] index = {0};
            return observable.map(value -> new IndexedValue<>(index[0]++, value));
        });
    }
}
