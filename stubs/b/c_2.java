// Shrunk name of kotlin.LazyKt: a(initializer) is lazy(initializer).
package b;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class c_2 {
    public static <T> b_2<T> a(Function0<? extends T> initializer) {
        final Lazy<T> lazy = LazyKt.lazy(initializer);
        // Unlike the object lazy returns, this wrapper keeps Object's toString.
        return new b_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
