/*
 * Maps ScrollLayoutManager's axis-free layout math onto y. Centers move along y, item size and
 * extent come from height, and offsets and scroll deltas go to the vertical calls. x is carried
 * through unchanged.
 */
package am.mube.scrollview.helper;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import am.mube.scrollview.ScrollLayoutManager;

/**
 * Items in a column; the scroll axis is y.
 */
public final class VerticalHelper implements Helper {

    @Override
    public boolean isViewVisible(Point viewCenter, int halfWidth, int halfHeight, int endBound, int extraSpace) {
        // Both comparisons are strict. For example, with center y 500, halfHeight 100, endBound
        // 1920 and extraSpace 0, the view spans 400 to 600 and is visible. At center -100 its
        // bottom is 0, so it counts as off screen.
        return viewCenter.y - halfHeight < endBound + extraSpace & viewCenter.y + halfHeight > -extraSpace;
    }

    @Override
    public void setCurrentViewCenter(Point recyclerCenter, int offset, Point out) {
        // The offset is subtracted: with a recycler center y of 960 and an offset of 200, out.y
        // becomes 760.
        out.set(recyclerCenter.x, recyclerCenter.y - offset);
    }

    @Override
    public int getLayoutExtent(int width, int height) {
        return height;
    }

    @Override
    public void shiftViewCenter(Direction direction, int itemSize, Point viewCenter) {
        // START makes itemSize negative, so the center moves one item up; END moves it one item
        // down.
        viewCenter.set(viewCenter.x, viewCenter.y + direction.applyTo(itemSize));
    }

    @Override
    public void offsetChildren(int amount, RecyclerView.LayoutManager layoutManager) {
        layoutManager.offsetChildrenVertical(amount);
    }

    @Override
    public boolean needsNewViews(ScrollLayoutManager layoutManager) {
        View first = layoutManager.getFirstChildView();
        View last = layoutManager.getLastChildView();
        // & binds tighter than |, so this reads as two cases. In the first, the first child's top
        // is inside the padded start and items exist before it. In the second, the last child's
        // bottom falls short of height plus the offset and items exist after it. With offset 0, a
        // last child ending at 1800 of 1920 that is not the last item returns true.
        return layoutManager.getDecoratedTop(first) > -layoutManager.getScrollOffset()
                & layoutManager.getPosition(first) > 0
                | layoutManager.getDecoratedBottom(last) < layoutManager.getHeight() + layoutManager.getScrollOffset()
                & layoutManager.getPosition(last) < layoutManager.getItemCount() - 1;
    }

    @Override
    public int computeItemSize(int width, int height) {
        // Only height counts; width is ignored.
        return height;
    }

    @Override
    public float getDistanceToCenter(Point recyclerCenter, int x, int y) {
        // The result is signed: negative above the center, positive below it.
        return y - recyclerCenter.y;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public int getDx(int delta) {
        return 0;
    }

    @Override
    public int getDy(int delta) {
        // Deltas go to dy only; getDx returns 0, so scrolling never moves x.
        return delta;
    }
}
