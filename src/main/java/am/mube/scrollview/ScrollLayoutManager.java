/*
 * Drives a RecyclerView layout around one current item: currentPosition names that item, and
 * accumulatedOffset counts how many pixels the user has scrolled away from it. Scroll calls grow
 * the offset only as far as computeAllowedScroll permits, shift the children, lay out again when
 * the helper asks, and report progress and item scales. When scrolling goes idle,
 * applyScrollOnIdle turns the offset into a position change and can start a SnapSmoothScroller
 * over snapDelta; a new drag folds the offset in through finishSettling. Each layout pass detaches
 * the children into viewCache by adapter position, places the current item and its neighbours, and
 * recycles the rest. The first layout with no children measures item 0, and its size is used for
 * every item.
 */
package am.mube.scrollview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import am.mube.scrollview.helper.Direction;
import am.mube.scrollview.helper.Helper;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class ScrollLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Used only to build each SnapSmoothScroller.
     */
    private final Context context;
    /**
     * Receives every ScrollListener callback, called directly from the layout, scroll and
     * scroll-state methods.
     */
    private final ScrollListener listener;
    /**
     * Created on the first getScheduler() call; SchedulerFactory yields Schedulers.immediate(), so
     * every Rx chain subscribed on it runs synchronously inside the method that builds it.
     */
    private final Lazy schedulerLazy;
    /**
     * Built from the constructor's orientation on the first getHelper() call; all axis-specific
     * geometry goes through it: centers, visibility, child offsets, and dx versus dy.
     */
    private final Lazy helperLazy;
    /**
     * Set when initializeFirstView measures item 0 and cleared by onLayoutCompleted after
     * onItemsAdded; while it is set, a later layout with no children does not measure again.
     */
    private boolean pendingAdd;
    /**
     * Raised by updateCurrentPosition and onItemsChanged; onLayoutCompleted reports
     * onPositionChanged and clears it, unless pendingAdd is reported in that pass instead.
     */
    private boolean pendingChange;
    /**
     * Adapter index of the item each layout pass is built around; NO_POSITION when there is no
     * data.
     */
    private int currentPosition;
    /**
     * Target of smoothScrollToPosition. It becomes currentPosition when scrolling goes idle, and
     * while it is set the fill loops keep placing items up to it.
     */
    private int pendingPosition;
    /**
     * Half of item 0's decorated measured width; each view taken from the recycler is laid out
     * this far either side of its center.
     */
    private int centerOffsetX;
    /**
     * Half of item 0's decorated measured height, used the same way on the vertical axis.
     */
    private int centerOffsetY;
    /**
     * Last state recorded by onScrollStateChanged. It starts at 0, which is SCROLL_STATE_IDLE, and
     * only DRAGGING and a settled IDLE are ever written.
     */
    private int scrollState;
    /**
     * Signed pixels scrolled away from the current item. scrollByInternal adds to it;
     * applyScrollOnIdle, finishSettling and the resets move it back into currentPosition.
     */
    private int accumulatedOffset;
    /**
     * Signed distance the running smooth scroll still has to travel; each scroll step subtracts
     * what it consumed, and 0 means no snap is running.
     */
    private int snapDelta;
    /**
     * itemSize times visibleItemCount, computed when item 0 is measured and passed to every
     * visibility check.
     */
    private int scrollOffset;
    /**
     * Maps adapter position to a detached view during a layout pass; placeView takes views out of
     * it, and recycleCachedViews recycles the rest and clears it.
     */
    private SparseArray<View> viewCache;
    /**
     * Multiplied by itemSize to give scrollOffset.
     */
    private int visibleItemCount;
    /**
     * Scratch point that fillDirection moves one item at a time, starting from the current item's
     * center.
     */
    private final Lazy viewCenterLazy;
    /**
     * Center of the RecyclerView, refreshed at the start of each full layout; item centers and
     * scales are measured from it.
     */
    private final Lazy recyclerCenterLazy;
    /**
     * Center of the current item for this layout pass; both fill directions start from it.
     */
    private final Lazy currentViewCenterLazy;
    /**
     * When null, updateViewScales skips scaling entirely.
     */
    private ItemTransformer itemTransformer;
    /**
     * Pixels between neighbouring item centers, computed by the helper from item 0's size. It
     * divides offsets for progress and scale and sets the snap threshold, and it stays 0 until
     * item 0 is measured.
     */
    private int itemSize;
    public static final ScrollLayoutManager.Companion Companion = new ScrollLayoutManager.Companion(null);

    public ScrollLayoutManager(Context context, ScrollLayoutManager.ScrollListener listener, Orientation orientation) {
        super();
        this.context = context;
        this.listener = listener;
        // With auto-measure on, RecyclerView runs this layout during its own measure pass, so
        // wrap_content sizes can follow the laid-out children.
        this.setAutoMeasureEnabled(true);
        this.schedulerLazy = LazyKt.lazy(SchedulerFactory.INSTANCE);
        this.helperLazy = LazyKt.lazy(new HelperFactory(orientation));
        this.viewCenterLazy = LazyKt.lazy(ViewCenterFactory.INSTANCE);
        this.recyclerCenterLazy = LazyKt.lazy(RecyclerCenterFactory.INSTANCE);
        // This uses the same factory as the recycler center, but each lazy invokes it separately,
        // so the two are distinct Point objects and writing one never moves the other.
        this.currentViewCenterLazy = LazyKt.lazy(RecyclerCenterFactory.INSTANCE);
        this.currentPosition = RecyclerView.NO_POSITION;
        this.pendingPosition = RecyclerView.NO_POSITION;
        this.viewCache = new SparseArray<>();
    }

    public final Scheduler getScheduler() {
        return (Scheduler) this.schedulerLazy.getValue();
    }

    public final Helper getHelper() {
        return (Helper) this.helperLazy.getValue();
    }

    /**
     * Each Point getter returns the same object on every call, and layout overwrites it in place,
     * so a caller that keeps the point sees it change.
     */
    public final Point getViewCenter() {
        return (Point) this.viewCenterLazy.getValue();
    }

    public final Point getRecyclerCenter() {
        return (Point) this.recyclerCenterLazy.getValue();
    }

    public final Point getCurrentViewCenter() {
        return (Point) this.currentViewCenterLazy.getValue();
    }

    /**
     * Halves of getWidth() and getHeight(): 1080 and 1920 give (540, 960).
     */
    private final void updateRecyclerCenter() {
        this.getRecyclerCenter().set(this.getWidth() / 2, this.getHeight() / 2);
    }

    /**
     * Returns null when no transformer is set. Otherwise every child from getChildAt(0) to getChildAt(getChildCount()-1) gets
     * its scale, clamped to [-1, 1].
     */
    private final kotlin.Unit updateViewScales() {
        kotlin.Unit result;
        ItemTransformer transformer = this.itemTransformer;
        if (transformer != null) {
            // With no children the range is 0..-1 and empty, so nothing is transformed but Unit is
            // still returned.
            Iterator iterator = new IntRange(0, this.getChildCount() - 1).iterator();

            while (iterator.hasNext()) {
                View child = this.getChildAt(((IntIterator) iterator).nextInt());
                if (child != null) {
                    transformer.transformItem(child, this.computeScale(child));
                }
            }

            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Returns true when the scroll has fully settled, and false after starting another smooth
     * scroll that must finish first.
     */
    private final boolean applyScrollOnIdle() {
        boolean settled = true;
        // A finished smoothScrollToPosition commits its target, and the offset counts as used up
        // in reaching it.
        if (this.pendingPosition != RecyclerView.NO_POSITION) {
            this.currentPosition = this.pendingPosition;
            this.pendingPosition = RecyclerView.NO_POSITION;
            this.accumulatedOffset = 0;
        }

        // Only an offset of exactly one item moves currentPosition here, by one step in the
        // offset's direction, and then zeroes the offset.
        if (Math.abs(this.accumulatedOffset) == this.itemSize) {
            this.currentPosition += Direction.Companion.fromDelta(this.accumulatedOffset).applyTo(1);
            this.accumulatedOffset = 0;
        }

        // With itemSize 300, an offset of 200 passes the 180 threshold, so snapDelta becomes the
        // remaining 100, signed by fromDelta(200). An offset of 100 does not pass it, so snapDelta
        // is -100 and the list scrolls back to the current item.
        if (this.shouldSnap()) {
            this.snapDelta = this.computeSnapDelta(this.accumulatedOffset);
        } else {
            this.snapDelta = -this.accumulatedOffset;
        }

        // When that smooth scroll stops, the next idle state change runs this method again on the
        // updated offset.
        if (!this.isZero(this.snapDelta)) {
            this.startSmoothScroll();
            settled = false;
        }

        return settled;
    }

    /**
     * Called when a drag begins, which abandons any running snap. Whole items of offset are folded
     * into currentPosition, and an offset past the snap threshold is re-expressed relative to the
     * item it was heading toward.
     */
    private final void finishSettling() {
        int step;
        Direction direction;
        // Integer division truncates toward zero and keeps the sign: with itemSize 300, an offset
        // of 700 gives step 2 and leaves 100, and an offset of -700 gives step -2 and leaves -100.
        if (Math.abs(this.accumulatedOffset) > this.itemSize) {
            step = this.accumulatedOffset / this.itemSize;
            this.currentPosition += step;
            this.accumulatedOffset -= step * this.itemSize;
        }

        // Example with itemSize 300 and offset 200: currentPosition moves one step in the offset's
        // direction, and the offset becomes minus computeSnapDelta(200), a magnitude of 100
        // measured from the new item.
        if (this.shouldSnap()) {
            direction = Direction.Companion.fromDelta(this.accumulatedOffset);
            step = this.currentPosition;
            this.currentPosition = direction.applyTo(1) + step;
            this.accumulatedOffset = -this.computeSnapDelta(this.accumulatedOffset);
        }

        // With both cleared, computeAllowedScroll treats the drag as free scrolling, not as the
        // rest of a snap.
        this.pendingPosition = RecyclerView.NO_POSITION;
        this.snapDelta = 0;
    }

    /**
     * The scroller's distance and direction come from snapDelta through SnapSmoothScroller's
     * overrides, not from where the target view sits.
     */
    private final void startSmoothScroll() {
        SnapSmoothScroller scroller = new SnapSmoothScroller(this.context);
        scroller.setTargetPosition(this.currentPosition);
        this.startSmoothScroll(scroller);
    }

    private final boolean shouldSnap() {
        // The snap threshold is 60 percent of an item: with itemSize 300, an offset of 180 or more
        // in either sign snaps.
        return Math.abs(this.accumulatedOffset) >= this.itemSize * 0.6F;
    }

    /**
     * The sign comes from the offset argument, but the magnitude always comes from the
     * accumulatedOffset field, as the distance left to the next item: itemSize 300 and offset 200
     * give 100.
     */
    private final int computeSnapDelta(int offset) {
        return Direction.Companion.fromDelta(offset).applyTo(this.itemSize - Math.abs(this.accumulatedOffset));
    }

    /**
     * Clears viewCache, then refills it keyed by getPosition(view) and passes each cached view to detachView(). Only
     * after that does layoutAction run. placeView looks these keys up by item index, and whatever
     * it does not take is recycled at the end of layout.
     */
    private final void collectAndLayout(Function0<kotlin.Unit> layoutAction) {
        // Because the scheduler is immediate, the caching, detaching and layoutAction all finish
        // before this method returns.
        Observable.just(this.viewCache).subscribeOn(this.getScheduler()).doOnNext(ClearCacheAction.INSTANCE).doOnNext(new Action1() {
            public final void a(SparseArray<View> array) {
                Iterator iterator = new IntRange(0, ScrollLayoutManager.this.getChildCount() - 1).iterator();

                while (iterator.hasNext()) {
                    int index = ((IntIterator) iterator).nextInt();
                    View view = ScrollLayoutManager.this.getChildAt(index);
                    // Keying by adapter position lets placeView find a view by item index.
                    array.put(ScrollLayoutManager.this.getPosition(view), view);
                }
            }

            @Override
            public void call(Object value) {
                a((SparseArray) value);
            }
        }).doOnNext(new Action1() {
            public final void a(SparseArray<View> array) {
                Iterator iterator = new IntRange(0, array.size() - 1).iterator();

                while (iterator.hasNext()) {
                    int index = ((IntIterator) iterator).nextInt();
                    // Detaching instead of removing keeps each view bound and laid out, so
                    // placeView can reattach it with attachView and no rebind.
                    ScrollLayoutManager.this.detachView(array.valueAt(index));
                }
            }

            @Override
            public void call(Object value) {
                a((SparseArray) value);
            }
        }).subscribe(new RunLayoutAction(layoutAction), LayoutErrorAction.INSTANCE);
    }

    /**
     * Visibility depends on the half-size offsets and scrollOffset as well as the center and the
     * layout extent; the rule itself lives in the helper.
     */
    private final boolean isWithinBounds(Point viewCenter, int extent) {
        return this.getHelper().isViewVisible(viewCenter, this.centerOffsetX, this.centerOffsetY, extent, this.scrollOffset);
    }

    private final void layoutChildren(final RecyclerView.Recycler recycler) {
        final class LayoutTask extends Lambda implements Function0 {
            LayoutTask() {
                super(0);
            }

            public final void layOut() {
                // Derives the current item's center from the recycler center and
                // accumulatedOffset, and writes it into the shared currentViewCenter before
                // anything is placed.
                ScrollLayoutManager.this.getHelper().setCurrentViewCenter(ScrollLayoutManager.this.getRecyclerCenter(),
                        ScrollLayoutManager.this.getAccumulatedOffset(), ScrollLayoutManager.this.getCurrentViewCenter());
                int extent = ScrollLayoutManager.this.getHelper().getLayoutExtent(ScrollLayoutManager.this.getWidth(),
                        ScrollLayoutManager.this.getHeight());
                // The current item is placed only when its center passes the visibility check.
                if (ScrollLayoutManager.this.isWithinBounds(ScrollLayoutManager.this.getCurrentViewCenter(), extent)) {
                    ScrollLayoutManager.this.placeView(recycler, ScrollLayoutManager.this.getCurrentPosition(),
                            ScrollLayoutManager.this.getCurrentViewCenter());
                }

                // Each direction restarts from currentViewCenter, so running START before END does
                // not change where items go.
                ScrollLayoutManager.this.fillDirection(Direction.START, recycler, extent);
                ScrollLayoutManager.this.fillDirection(Direction.END, recycler, extent);
                // Whatever neither direction placed is still in the cache and is recycled here.
                ScrollLayoutManager.this.recycleCachedViews(recycler);
            }

            @Override
            public Object invoke() {
                layOut();
                return Unit.INSTANCE;
            }
        }
        this.collectAndLayout(new LayoutTask());
    }

    /**
     * Places items on one side of currentPosition, walking outward from the current item's center
     * one itemSize at a time.
     */
    private final void fillDirection(final Direction direction, final RecyclerView.Recycler recycler, final int extent) {
        final class InDirectionCheck extends Lambda implements Function1 {
            InDirectionCheck() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                return test(((Number) value).intValue());
            }

            /**
             * Accepts an index that is not NO_POSITION, is below getItemCount(), and lies on this
             * direction's side of currentPosition; the non-short-circuit & evaluates all three
             * tests.
             */
            public final boolean test(int index) {
                return index != RecyclerView.NO_POSITION & index < ScrollLayoutManager.this.getItemCount()
                        & direction.sameSign(index - ScrollLayoutManager.this.getCurrentPosition());
            }
        }
        final InDirectionCheck inDirection = new InDirectionCheck();
        final class FillStep extends Lambda implements Function2 {
            FillStep() {
                super(2);
            }

            @Override
            public Object invoke(Object first, Object second) {
                fill(((Number) first).intValue(), ((Number) second).intValue());
                return Unit.INSTANCE;
            }

            /**
             * With no pendingPosition the loop returns after its first pass, so each side places
             * at most the neighbour next to the current item. During smoothScrollToPosition it
             * continues until index reaches the target: with current 2, pending 6 and direction
             * END, it tries 3, 4, 5 and 6.
             */
            public final void fill(int index, int offset) {
                while (true) {
                    if (com.c.a.a.b_2.a()) {
                        ScrollLayoutManager.this.getHelper().shiftViewCenter(direction,
                                ScrollLayoutManager.this.getItemSize(), ScrollLayoutManager.this.getViewCenter());
                    } else {
                        com.c.a.a.c_2.a_5.a().post(new Runnable() {
                            @Override
                            public final void run() {
                                ScrollLayoutManager.this.getHelper().shiftViewCenter(direction,
                                        ScrollLayoutManager.this.getItemSize(), ScrollLayoutManager.this.getViewCenter());
                            }
                        });
                    }

                    // The non-short-circuit & runs the visibility check even when the index is
                    // rejected.
                    if (inDirection.test(index) & ScrollLayoutManager.this.isWithinBounds(ScrollLayoutManager.this.getViewCenter(), extent)) {
                        ScrollLayoutManager.this.placeView(recycler, index, ScrollLayoutManager.this.getViewCenter());
                    }

                    if (index == ScrollLayoutManager.this.getPendingPosition()
                            | ScrollLayoutManager.this.getPendingPosition() == RecyclerView.NO_POSITION
                            | !direction.sameSign(ScrollLayoutManager.this.getPendingPosition() - index)) {
                        return;
                    }

                    // offset is direction.applyTo(1), as passed by FillTask.
                    index += offset;
                }
            }
        }
        final FillStep next = new FillStep();
        // Each direction's walk starts from the current item's center.
        this.getViewCenter().set(this.getCurrentViewCenter().x, this.getCurrentViewCenter().y);
        final class FillTask extends Lambda implements Function0 {
            FillTask() {
                super(0);
            }

            public final void run() {
                // The walk starts one item past currentPosition in this direction.
                next.fill(ScrollLayoutManager.this.getCurrentPosition() + direction.applyTo(1), direction.applyTo(1));
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        // Runs in this layout pass: the views must be placed before it returns.
        new FillTask().run();
    }

    /**
     * A cached view is reattached where it already sits, since scrolling moved it along with the
     * other children. Only a view taken from the recycler is measured and laid out around
     * viewCenter.
     */
    private final void placeView(RecyclerView.Recycler recycler, int index, Point viewCenter) {
        View view = this.viewCache.get(index);
        if (view != null) {
            this.attachView(view);
            this.viewCache.remove(index);
        } else if (recycler != null) {
            View newView = recycler.getViewForPosition(index);
            if (newView != null) {
                this.addView(newView);
                this.measureChildWithMargins(newView, 0, 0);
                // Each new view gets item 0's half sizes as its bounds: center (540, 960) with
                // offsets (150, 200) gives left 390, top 760, right 690 and bottom 1160.
                this.layoutDecoratedWithMargins(newView, viewCenter.x - this.centerOffsetX, viewCenter.y - this.centerOffsetY,
                        this.centerOffsetX + viewCenter.x, this.centerOffsetY + viewCenter.y);
            }
        }
    }

    /**
     * Passes each remaining cached view to RecycleViewAction and clears the cache on completion;
     * an empty cache gives the range 0..-1, which emits nothing, so only the clear runs.
     */
    private final void recycleCachedViews(final RecyclerView.Recycler recycler) {
        Observable.from(new IntRange(0, this.viewCache.size() - 1)).subscribeOn(this.getScheduler()).map(new Func1() {
            public final View viewAt(Integer index) {
                return ScrollLayoutManager.this.viewCache.valueAt(index);
            }

            @Override
            public Object call(Object value) {
                return viewAt((Integer) value);
            }
        }).subscribe(new RecycleViewAction(recycler), LayoutErrorAction.INSTANCE, new Action0() {
            @Override
            public final void call() {
                ScrollLayoutManager.this.viewCache.clear();
            }
        });
    }

    /**
     * Returns how far the next scroll step may go, as a magnitude; 0 blocks scrolling.
     */
    private final int computeAllowedScroll(Direction direction) {
        int trackedDelta = 0;
        // While a snap is running, its remaining distance is the limit.
        if (this.isNotZero(this.snapDelta)) {
            trackedDelta = Math.abs(this.snapDelta);
        } else if (direction.isStart() & this.isZero(this.currentPosition)
                | direction.isEnd() & this.isLastPosition(this.currentPosition)) {
            if (!this.isZero(this.accumulatedOffset)) {
                trackedDelta = Math.abs(this.accumulatedOffset);
                this.listener.onSnapChanged(this.isZero(this.accumulatedOffset));
            }
        } else {
            // Elsewhere the limit reaches the next item's center: with itemSize 300 and offset
            // 100, it allows 200 when direction.applyTo(offset) is positive and 400 otherwise.
            trackedDelta = (direction.applyTo(this.accumulatedOffset) > 0
                    ? -Math.abs(this.accumulatedOffset)
                    : Math.abs(this.accumulatedOffset)) + this.itemSize;
            this.listener.onSnapChanged(false);
        }

        return trackedDelta;
    }

    /**
     * Returns the distance consumed, or 0 when nothing is allowed or getChildCount() is 0 or less. A dy of 250
     * with 70 allowed consumes 70.
     */
    private final int scrollByInternal(int dy, RecyclerView.Recycler recycler) {
        Direction direction = Direction.Companion.fromDelta(dy);
        int scrollPositionChange = this.computeAllowedScroll(direction);
        if (scrollPositionChange <= 0 | this.getChildCount() <= 0) {
            return 0;
        } else {
            // The consumed distance takes dy's direction and the smaller of the allowed and
            // requested magnitudes.
            int distance = direction.applyTo(Math.min(scrollPositionChange, Math.abs(dy)));
            this.accumulatedOffset += distance;
            // snapDelta shrinks only while a snap is running; a free drag leaves it at 0.
            if (this.snapDelta != 0) {
                this.snapDelta -= distance;
            }

            // Existing children are moved first, and the helper then judges from their new
            // positions whether a relayout is needed.
            this.getHelper().offsetChildren(-distance, this);
            if (this.getHelper().needsNewViews(this)) {
                this.layoutChildren(recycler);
            }

            // Progress and scales are reported after any relayout, so they reflect the final set
            // of children.
            this.notifyScrollProgress();
            this.updateViewScales();
            return distance;
        }
    }

    /**
     * Measures item 0 once to size every item. Half its decorated width and height become the
     * layout offsets, the helper turns both into itemSize, and scrollOffset follows from that. The
     * view is then scrapped so the layout that follows can reuse it.
     */
    private final void initializeFirstView(final RecyclerView.Recycler recycler) {
        if (recycler != null) {
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                // The immediate scheduler keeps the whole chain inside this call, so the sizes are
                // ready before layoutChildren runs.
                Observable.just(view).subscribeOn(Schedulers.immediate()).doOnNext(new Action1() {
                    public final void add(View child) {
                        ScrollLayoutManager.this.addView(child);
                    }

                    @Override
                    public void call(Object value) {
                        add((View) value);
                    }
                }).doOnNext(new Action1() {
                    public final void measure(View child) {
                        ScrollLayoutManager.this.measureChildWithMargins(child, 0, 0);
                    }

                    @Override
                    public void call(Object value) {
                        measure((View) value);
                    }
                }).map(new Func1() {
                    public final Triple withSize(View child) {
                        Integer w = ScrollLayoutManager.this.getDecoratedMeasuredWidth(child);
                        Integer h = ScrollLayoutManager.this.getDecoratedMeasuredHeight(child);
                        return new Triple<>(child, w, h);
                    }

                    @Override
                    public Object call(Object value) {
                        return withSize((View) value);
                    }
                }).doOnNext(new Action1() {
                    public final void setHalfWidth(Triple<? extends View, Integer, Integer> measured) {
                        // Integer halving drops the remainder: a width of 301 gives 150.
                        ScrollLayoutManager.this.centerOffsetX = measured.getSecond() / 2;
                    }

                    @Override
                    public void call(Object value) {
                        setHalfWidth((Triple) value);
                    }
                }).doOnNext(new Action1() {
                    public final void setHalfHeight(Triple<? extends View, Integer, Integer> measured) {
                        ScrollLayoutManager.this.centerOffsetY = measured.getThird() / 2;
                    }

                    @Override
                    public void call(Object value) {
                        setHalfHeight((Triple) value);
                    }
                }).doOnNext(new Action1() {
                    public final void storeItemSize(Triple<? extends View, Integer, Integer> measured) {
                        ScrollLayoutManager.this.setItemSize(ScrollLayoutManager.this.getHelper()
                                .computeItemSize(measured.getSecond(), measured.getThird()));
                    }

                    @Override
                    public void call(Object value) {
                        storeItemSize((Triple) value);
                    }
                }).doOnNext(new Action1() {
                    public final void storeScrollOffset(Triple<? extends View, Integer, Integer> measured) {
                        // Must run after storeItemSize, which sets the itemSize read here.
                        ScrollLayoutManager.this.scrollOffset =
                                ScrollLayoutManager.this.getItemSize() * ScrollLayoutManager.this.getVisibleItemCount();
                    }

                    @Override
                    public void call(Object value) {
                        storeScrollOffset((Triple) value);
                    }
                }).subscribe(new Action1() {
                    public final void scrap(Triple<? extends View, Integer, Integer> measured) {
                        // Scrapping returns item 0 to the recycler, and getViewForPosition(0) can
                        // hand it back during the same layout.
                        ScrollLayoutManager.this.detachAndScrapView(measured.getFirst(), recycler);
                    }

                    @Override
                    public void call(Object value) {
                        scrap((Triple) value);
                    }
                });
            }
        }

    }

    /**
     * pendingChange is raised only on a real change; onLayoutCompleted reports it and clears it.
     */
    private final void updateCurrentPosition(int index) {
        if (this.currentPosition != index) {
            this.pendingChange = true;
            this.currentPosition = index;
        }

    }

    private final void notifyScrollProgress() {
        // The offset as a fraction of itemSize, clamped to [-1, 1] and negated: with itemSize 300,
        // an offset of 150 reports -0.5 and an offset of -600 reports 1.0.
        this.listener.onScrollProgress(-Math.min(Math.max(-1.0F, (float) this.accumulatedOffset / this.itemSize), 1.0F));
    }

    /**
     * Distance from the recycler center over itemSize, clamped to [-1, 1]. Half-size offsets are
     * added to getDecoratedLeft(child) and getDecoratedTop(child) first.
     */
    private final float computeScale(View child) {
        return Math.min(Math.max(-1.0F, this.getHelper().getDistanceToCenter(this.getRecyclerCenter(),
                this.getDecoratedLeft(child) + this.centerOffsetX, this.getDecoratedTop(child) + this.centerOffsetY) / this.itemSize), 1.0F);
    }

    public final int getItemSize() {
        return this.itemSize;
    }

    public final void setItemSize(int size) {
        this.itemSize = size;
    }

    public final int getScrollOffset() {
        return this.scrollOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public final boolean isNullOrZero(Integer value) {
        // The non-short-circuit | causes no trouble because areEqual accepts null.
        return value == null | Intrinsics.areEqual(value, Integer.valueOf(0));
    }

    public final boolean isZero(int value) {
        return value == 0;
    }

    public final boolean isNotZero(int value) {
        return value != 0;
    }

    public final boolean isFirstPosition(int value) {
        return value == 0;
    }

    public final boolean isLastPosition(int value) {
        return value == this.getItemCount() - 1;
    }

    public final int getAccumulatedOffset() {
        return this.accumulatedOffset;
    }

    public final int getSnapDelta() {
        return this.snapDelta;
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    public final int getPendingPosition() {
        return this.pendingPosition;
    }

    public final int getVisibleItemCount() {
        return this.visibleItemCount;
    }

    public final View getFirstChildView() {
        return this.getChildAt(0);
    }

    public final View getLastChildView() {
        return this.getChildAt(this.getChildCount() - 1);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Both axes share one implementation; the helper's canScroll answers decide which of these
        // RecyclerView calls.
        return this.scrollByInternal(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return this.scrollByInternal(dy, recycler);
    }

    /**
     * A null state, or getItemCount() equal to 0, resets all scroll tracking. Otherwise item 0 is measured
     * only once: pendingAdd stays set until onLayoutCompleted reports onItemsAdded.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (this.isNullOrZero(state != null ? Integer.valueOf(state.getItemCount()) : null)) {
            this.removeAndRecycleAllViews(recycler);
            this.currentPosition = RecyclerView.NO_POSITION;
            this.pendingPosition = RecyclerView.NO_POSITION;
            this.accumulatedOffset = 0;
            this.snapDelta = 0;
        } else {
            if (!this.pendingAdd & this.isNullOrZero(Integer.valueOf(this.getChildCount()))) {
                this.pendingAdd = true;
                this.initializeFirstView(recycler);
            }

            // Recomputed on each pass because the view's size may have changed.
            this.updateRecyclerCenter();
            // After scrapping, getChildCount() is 0, so collectAndLayout caches nothing and
            // placeView takes every view from the recycler, which serves the scrapped ones first.
            this.detachAndScrapAttachedViews(recycler);
            this.layoutChildren(recycler);
            this.updateViewScales();
        }

    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // At most one callback fires per pass: when both flags are set, pendingChange is kept and
        // reported after a later layout.
        if (this.pendingAdd) {
            this.listener.onItemsAdded();
            this.pendingAdd = false;
        } else if (this.pendingChange) {
            this.listener.onPositionChanged();
            this.pendingChange = false;
        }

    }

    /**
     * Only a different position triggers requestLayout().
     */
    @Override
    public void scrollToPosition(int position) {
        if (this.currentPosition != position) {
            this.currentPosition = position;
            this.requestLayout();
        }

    }

    /**
     * Snaps over the whole distance to position; applyScrollOnIdle makes it current when the
     * scroll goes idle.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (this.currentPosition != position) {
            this.pendingPosition = position;
            // The whole-item distance to the target minus what is already scrolled: current 2,
            // target 5, itemSize 300 and offset 100 give 3 * 300 - 100 = 800.
            this.snapDelta = (position - this.currentPosition) * this.itemSize - this.accumulatedOffset;
            this.startSmoothScroll();
        }
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        // Example of removing 2 items at index 3: current 1 stays 1, current 7 becomes 5, and
        // current 3 or 4, inside the removed range, becomes 0.
        int pendingIndex = RecyclerView.NO_POSITION;
        if (!this.isZero(itemCount)) {
            if (this.currentPosition >= positionStart) {
                if (this.currentPosition >= positionStart + itemCount) {
                    pendingIndex = this.currentPosition;
                }
                pendingIndex = Math.max(0, pendingIndex - itemCount);
            } else {
                pendingIndex = this.currentPosition;
            }
        }

        this.updateCurrentPosition(pendingIndex);
    }

    /**
     * With no position, moves to 0. An insert at or before the current position shifts it by
     * itemCount, capped at getItemCount()-1: current 5 with 3 inserted at 2 becomes 8.
     */
    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        this.updateCurrentPosition(this.currentPosition == RecyclerView.NO_POSITION
                ? 0
                : this.currentPosition >= positionStart
                        ? Math.min(this.getItemCount() - 1, this.currentPosition + itemCount)
                        : this.currentPosition);
    }

    @Override
    public boolean canScrollVertically() {
        return this.getHelper().canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return this.getHelper().canScrollHorizontally();
    }

    /**
     * A pending position is saved in place of currentPosition, so a restore lands where the scroll
     * was heading. The key must match the one read in onRestoreInstanceState.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        if (this.pendingPosition != RecyclerView.NO_POSITION) {
            this.currentPosition = this.pendingPosition;
        }

        state.putInt("extra_position", this.currentPosition);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        Bundle state = parcelable instanceof Bundle ? (Bundle) parcelable : null;
        if (state != null) {
            // Bundle.getInt returns 0 when the key is absent.
            this.currentPosition = state.getInt("extra_position");
        }
    }

    /**
     * Clamps into [0, getItemCount()-1] and flags a change, so -1 becomes 0. When getItemCount() is 0, the result is -1.
     */
    @Override
    public void onItemsChanged(RecyclerView view) {
        int position = Math.min(Math.max(0, this.currentPosition), this.getItemCount() - 1);
        this.pendingChange = true;
        this.currentPosition = position;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        if (this.getChildCount() > 0) {
            AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
            // Reports the adapter positions of the first and last children in child order.
            record.setFromIndex(this.getPosition(this.getFirstChildView()));
            record.setToIndex(this.getPosition(this.getLastChildView()));
        }

    }

    @Override
    public void onScrollStateChanged(int state) {
        // A scrollState of 0 equals SCROLL_STATE_IDLE, so onScrollStart fires on any change away
        // from a recorded idle state.
        boolean isIdle = this.isFirstPosition(this.scrollState);
        if (this.scrollState != state & isIdle) {
            this.listener.onScrollStart();
        }

        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // If settling started another snap, scrollState keeps its old value, so the smooth
                // scroll that follows does not fire onScrollStart again.
                if (this.applyScrollOnIdle()) {
                    this.listener.onScrollSettled();
                    this.scrollState = state;
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // A drag interrupts any snap, and finishSettling folds the offset into
                // currentPosition before the drag proceeds.
                this.finishSettling();
                this.scrollState = state;
                break;
            // SETTLING is never recorded, so scrollState keeps the value it had before.
            default:
                break;
        }

    }

    /**
     * A non-empty new adapter restarts at position 0 with no offset; removeAllViews() runs even when the new
     * adapter is null.
     */
    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        if (newAdapter != null) {
            if (newAdapter.getItemCount() > 0) {
                this.pendingPosition = RecyclerView.NO_POSITION;
                this.snapDelta = 0;
                this.accumulatedOffset = 0;
                this.currentPosition = 0;
            }
        }

        this.removeAllViews();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Its duration, distance and direction all come from snapDelta, not from the target view's
     * position.
     */
    private final class SnapSmoothScroller extends LinearSmoothScroller {

        public SnapSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int calculateTimeForScrolling(int distance) {
            // The duration is based on the whole remaining snap distance, whatever distance
            // RecyclerView passes in.
            return super.calculateTimeForScrolling(Math.abs(ScrollLayoutManager.this.getSnapDelta()));
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            // The view is ignored; the helper maps the negated snapDelta onto the vertical axis.
            return ScrollLayoutManager.this.getHelper().getDy(-ScrollLayoutManager.this.getSnapDelta());
        }

        @Override
        public int calculateDxToMakeVisible(View view, int snapPreference) {
            // Horizontal counterpart of calculateDyToMakeVisible, using the same negated
            // snapDelta.
            return ScrollLayoutManager.this.getHelper().getDx(-ScrollLayoutManager.this.getSnapDelta());
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The direction vector points along snapDelta and is used while the target view is not
            // yet attached.
            return new PointF(ScrollLayoutManager.this.getHelper().getDx(ScrollLayoutManager.this.getSnapDelta()),
                    ScrollLayoutManager.this.getHelper().getDy(ScrollLayoutManager.this.getSnapDelta()));
        }
    }

    /**
     * onItemsAdded follows the first measurement of item 0, onPositionChanged follows a position
     * change, onScrollStart fires on leaving idle, and onScrollSettled fires when idle with no
     * snap left.
     */
    public interface ScrollListener {
        void onItemsAdded();

        void onPositionChanged();

        void onScrollStart();

        /**
         * progress lies in [-1, 1] and is the negated offset over itemSize.
         */
        void onScrollProgress(float progress);

        /**
         * Reported from computeAllowedScroll while scrolling.
         */
        void onSnapChanged(boolean isSnapped);

        void onScrollSettled();
    }
}
