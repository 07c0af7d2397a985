package am.mube.scrollview;

import android.util.SparseArray;

import rx.c.b_2;

/**
 * Empties the view cache before collectAndLayout refills it.
 */
final class ScrollLayoutManager$ClearCacheAction implements b_2 {
    public static final ScrollLayoutManager$ClearCacheAction INSTANCE = new ScrollLayoutManager$ClearCacheAction();

    public final void a(SparseArray<?> array) {
        array.clear();
    }

    @Override
    public void call(Object value) {
        a((SparseArray) value);
    }
}
