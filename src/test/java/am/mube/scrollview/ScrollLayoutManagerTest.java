/*
 * Drives ScrollLayoutManager inside a real RecyclerView in a Robolectric activity and records each
 * ScrollListener callback as a string in heard, so tests can assert which events came and in what
 * order. open builds the list for one orientation, and idle forces a 400x400 measure and layout
 * and then advances the main looper three seconds so that snaps and smooth scrolls finish. drag
 * synthesises a touch gesture along the scroll axis, and assertCurrent checks that the manager
 * rests on a position with no leftover offset and with that item at the 150 mark.
 */
package am.mube.scrollview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A 400x400 RecyclerView of 10 items 100x100: the current item sits at 150..250 along the scroll axis.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrollLayoutManagerTest {
    /**
     * Callback log, cleared by tests before the gesture they want to inspect.
     */
    private final List<String> heard = new ArrayList<>();
    private RecyclerView list;
    private ScrollLayoutManager manager;
    private int slop;
    private boolean vertical;
    /**
     * Read by the adapter's getItemCount, so changing it before a notify call simulates inserted
     * items.
     */
    private int count = 10;

    private void open(Orientation orientation) {
        vertical = orientation == Orientation.VERTICAL;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        manager = new ScrollLayoutManager(activity, new ScrollLayoutManager.ScrollListener() {
            public void onItemsAdded() { heard.add("added"); }
            public void onPositionChanged() { heard.add("changed"); }
            public void onScrollStart() { heard.add("start"); }
            public void onScrollProgress(float progress) { heard.add("progress " + progress); }
            public void onSnapChanged(boolean isSnapped) { heard.add("snap " + isSnapped); }
            public void onScrollSettled() { heard.add("settled"); }
        }, orientation);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return count; }
        });
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 400));
        // drag adds this slop to its first move.
        slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        idle();
    }

    private void idle() {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        // Three seconds of looper time let posted scroll animations and their settle callbacks run
        // to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Drags the finger up (or left) by each distance in turn, backward if negative, pauses, and lets go. */
    private void drag(int... distances) {
        // Every event shares the down time t; moves are 20 ms apart, and the finger starts at 200,
        // the middle of the list.
        long t = SystemClock.uptimeMillis();
        float at = 200;
        touch(t, t, MotionEvent.ACTION_DOWN, at);
        for (int i = 0; i < distances.length; i++) {
            // The first move adds the slop in the direction of travel, because RecyclerView takes
            // the slop off the first distance when it starts dragging; drag(30) moves the finger
            // 30 plus the slop, and the list scrolls 30.
            at -= distances[i] + (i == 0 ? Integer.signum(distances[i]) * slop : 0);
            touch(t, t += 20, MotionEvent.ACTION_MOVE, at);
        }
        // A still move one second later leaves almost no velocity at release, so the list snaps
        // instead of flinging.
        touch(t, t += 1000, MotionEvent.ACTION_MOVE, at);
        touch(t, t, MotionEvent.ACTION_UP, at);
        idle();
    }

    private void touch(long down, long time, int action, float at) {
        // The cross axis stays at 200; only the scroll axis uses at.
        list.dispatchTouchEvent(MotionEvent.obtain(down, time, action, vertical ? 200 : at, vertical ? at : 200, 0));
    }

    private void assertCurrent(int position) {
        assertEquals(position, manager.getCurrentPosition());
        assertEquals(0, manager.getAccumulatedOffset());
        View view = manager.findViewByPosition(position);
        // 150 is (400 - 100) / 2, the item centred in the list.
        assertEquals(150, vertical ? view.getTop() : view.getLeft());
    }

    @Test
    public void laysItemsAroundTheCurrentOneAndSnapsToTheNearest() {
        open(Orientation.VERTICAL);
        // The first layout reports only that items were added.
        assertEquals("[added]", heard.toString());
        list.scrollToPosition(5);
        idle();
        assertCurrent(5);
        // Neighbours sit one item length away, at 50 and 250, and only the current item and those
        // two are laid out.
        assertEquals(50, manager.findViewByPosition(4).getTop());
        assertEquals(250, manager.findViewByPosition(6).getTop());
        assertEquals(3, manager.getChildCount());

        heard.clear();
        drag(30);
        assertCurrent(5);
        assertEquals("start", heard.get(0));
        // A 30 px drag on a 100 px item reports progress -0.3 and, being under half an item, snaps
        // back to 5.
        assertTrue(heard.toString(), heard.contains("snap false") && heard.contains("progress -0.3"));
        assertEquals("[progress -0.0, settled]", heard.subList(heard.size() - 2, heard.size()).toString());

        heard.clear();
        // 70 px is past half an item, so the list goes on to 6 and passes progress -1.0.
        drag(70);
        assertCurrent(6);
        assertTrue(heard.toString(), heard.contains("progress -0.7") && heard.contains("progress -1.0"));
        assertEquals("settled", heard.get(heard.size() - 1));

        list.smoothScrollToPosition(9);
        idle();
        assertCurrent(9);
    }

    @Test
    public void keepsTheCurrentItemWhenItemsAreInsertedBeforeIt() {
        open(Orientation.VERTICAL);
        list.scrollToPosition(5);
        idle();
        heard.clear();
        count = 13;
        // Three items inserted at 2, before position 5, move the current item to 8, and the only
        // event is "changed".
        list.getAdapter().notifyItemRangeInserted(2, 3);
        idle();
        assertCurrent(8);
        assertEquals("[changed]", heard.toString());
    }

    @Test
    public void firstAndLastItemOnlyScrollBackToRest() {
        open(Orientation.HORIZONTAL);
        // At position 0 there is no previous neighbour, so only 2 children are laid out.
        assertEquals(2, manager.getChildCount());
        // A backward drag at the first item, or drag(30, -50), whose net is -20, comes back to
        // rest on 0.
        drag(-40);
        assertCurrent(0);
        drag(30, -50);
        assertCurrent(0);
        drag(70);
        assertCurrent(1);

        list.scrollToPosition(9);
        idle();
        assertCurrent(9);
        assertEquals(2, manager.getChildCount());
        // At the last item the mirror cases hold: forward drags return to 9, and only -70 moves to
        // 8.
        drag(40);
        assertCurrent(9);
        drag(-30, 50);
        assertCurrent(9);
        drag(-70);
        assertCurrent(8);
    }
}
