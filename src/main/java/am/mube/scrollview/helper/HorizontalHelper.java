/*
 * Maps ScrollLayoutManager's axis-free layout math onto x. Centers move along x, item size and
 * extent come from width, and offsets and scroll deltas go to the horizontal calls. y is carried
 * through unchanged.
 */
package am.mube.scrollview.helper;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import am.mube.scrollview.ScrollLayoutManager;

/**
 * Items in a row; the scroll axis is x.
 */
public final class HorizontalHelper implements Helper {

    @Override
    public boolean isViewVisible(Point viewCenter, int halfWidth, int halfHeight, int endBound, int extraSpace) {
        // Both comparisons are strict. For example, with center x 500, halfWidth 100, endBound
        // 1080 and extraSpace 0, the view spans 400 to 600 and is visible. At center -100 its
        // right edge is 0, which is not greater than 0, so it counts as off screen.
        return viewCenter.x - halfWidth < endBound + extraSpace & viewCenter.x + halfWidth > -extraSpace;
    }

    @Override
    public void setCurrentViewCenter(Point recyclerCenter, int offset, Point out) {
        // The offset is subtracted: with a recycler center x of 540 and an offset of 200, out.x
        // becomes 340.
        out.set(recyclerCenter.x - offset, recyclerCenter.y);
    }

    @Override
    public int getLayoutExtent(int width, int height) {
        return width;
    }

    @Override
    public void shiftViewCenter(Direction direction, int itemSize, Point viewCenter) {
        // START makes itemSize negative, so the center moves one item left; END moves it one item
        // right.
        viewCenter.set(viewCenter.x + direction.applyTo(itemSize), viewCenter.y);
    }

    @Override
    public void offsetChildren(int amount, RecyclerView.LayoutManager layoutManager) {
        layoutManager.offsetChildrenHorizontal(amount);
    }

    @Override
    public boolean needsNewViews(ScrollLayoutManager layoutManager) {
        View first = layoutManager.getFirstChildView();
        View last = layoutManager.getLastChildView();
        // & binds tighter than |, so this reads as two cases. In the first, the first child's left
        // edge is inside the padded start and items exist before it. In the second, the last
        // child's right edge falls short of width plus the offset and items exist after it. With
        // offset 0, a first child at left 20 and position 3 returns true.
        return layoutManager.getDecoratedLeft(first) > -layoutManager.getScrollOffset()
                & layoutManager.getPosition(first) > 0
                | layoutManager.getDecoratedRight(last) < layoutManager.getWidth() + layoutManager.getScrollOffset()
                & layoutManager.getPosition(last) < layoutManager.getItemCount() - 1;
    }

    @Override
    public int computeItemSize(int width, int height) {
        // Only width counts; height is ignored.
        return width;
    }

    @Override
    public float getDistanceToCenter(Point recyclerCenter, int x, int y) {
        // The result is signed: negative left of the center, positive right of it.
        return x - recyclerCenter.x;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int getDx(int delta) {
        // Deltas go to dx only; getDy returns 0, so scrolling never moves y.
        return delta;
    }

    @Override
    public int getDy(int delta) {
        return 0;
    }
}
