package am.mube.scrollview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import rx.c.b_2;

/**
 * Gives a cached view that layout did not take back to the recycler; recycleView also removes
 * it if it is still detached.
 */
final class ScrollLayoutManager$RecycleViewAction implements b_2 {
    private final RecyclerView.Recycler recycler;

    ScrollLayoutManager$RecycleViewAction(RecyclerView.Recycler recycler) {
        this.recycler = recycler;
    }

    public final void a(View view) {
        this.recycler.recycleView(view);
    }

    @Override
    public void call(Object value) {
        a((View) value);
    }
}
