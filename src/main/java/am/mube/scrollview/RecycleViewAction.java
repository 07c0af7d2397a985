package am.mube.scrollview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import rx.functions.Action1;

/**
 * Gives a cached view that layout did not take back to the recycler; recycleView also removes
 * it if it is still detached.
 */
final class RecycleViewAction implements Action1 {
    private final RecyclerView.Recycler recycler;

    RecycleViewAction(RecyclerView.Recycler recycler) {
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
