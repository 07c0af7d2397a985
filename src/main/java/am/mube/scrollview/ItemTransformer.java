package am.mube.scrollview;

import android.view.View;

/**
 * Told, after each layout and scroll, where every child stands: position is its distance from
 * the recycler center in items, within [-1, 1].
 */
public interface ItemTransformer {
    void transformItem(View item, float position);
}
