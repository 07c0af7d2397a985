package am.mube.scrollview.helper;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;

import am.mube.scrollview.ScrollLayoutManager;

/**
 * The orientation-specific part of ScrollLayoutManager; Orientation creates one per manager.
 */
public interface Helper {

    /**
     * Whether a view of half-sizes (halfWidth, halfHeight) centered on viewCenter reaches into
     * [-extraSpace, endBound + extraSpace] along the scroll axis.
     */
    boolean isViewVisible(Point viewCenter, int halfWidth, int halfHeight, int endBound, int extraSpace);

    /**
     * out becomes recyclerCenter moved back along the scroll axis by offset.
     */
    void setCurrentViewCenter(Point recyclerCenter, int offset, Point out);

    int getLayoutExtent(int width, int height);

    void shiftViewCenter(Direction direction, int itemSize, Point viewCenter);

    void offsetChildren(int amount, RecyclerView.LayoutManager layoutManager);

    /**
     * True when the first or last child leaves room at its edge for an item that exists.
     */
    boolean needsNewViews(ScrollLayoutManager layoutManager);

    int computeItemSize(int width, int height);

    float getDistanceToCenter(Point recyclerCenter, int x, int y);

    boolean canScrollVertically();

    boolean canScrollHorizontally();

    int getDx(int delta);

    int getDy(int delta);
}
