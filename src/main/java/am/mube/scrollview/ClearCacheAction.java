/*
 * A shared, stateless Rx action that clears whichever SparseArray it receives. call casts the
 * untyped value, so any other type throws ClassCastException.
 */
package am.mube.scrollview;

import android.util.SparseArray;

import rx.functions.Action1;

/**
 * Empties the view cache before collectAndLayout refills it.
 */
final class ClearCacheAction implements Action1 {
    public static final ClearCacheAction INSTANCE = new ClearCacheAction();

    public final void a(SparseArray<?> array) {
        array.clear();
    }

    @Override
    public void call(Object value) {
        a((SparseArray) value);
    }
}
