/*
 * Runs MainActivity's launcher screen under Robolectric, with media-session shadows from
 * SessionHost, and checks MainFragment's list against the video API's catalogue. setUp starts and
 * launches through LauncherHost and takes the fragment from it, and tearDown stops the controller.
 * Each test waits with the imported await for conditions on the fragment's adapter and page token.
 * The tests cover the first page, toolbar search, an answer arriving after the activity is
 * destroyed, paging by scrolling to the end, and pull to refresh.
 */
package am.mube.view.cast;

import static mube.view.activity.LauncherHost.await;
import static mube.view.activity.LauncherHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import am.mube.R;
import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Content;
import am.mube.model.playlist.Playlist;
import am.mube.player.player.SessionHost;
import am.mube.tree.ListItem;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import mube.view.activity.LauncherHost;
import mube.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The list of the launcher screen: the popular videos, search from the toolbar, and paging. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionHost.Session.class, SessionHost.Controller.class, SessionHost.Controls.class})
public class MainFragmentTest {
    // Kept for tearDown; a test that destroys the activity itself sets it to null.
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainFragment fragment;

    @Before
    public void setUp() throws Exception {
        LauncherHost.start();
        // Launched with ACTION_MAIN, as from the launcher.
        controller = LauncherHost.launch(new Intent(Intent.ACTION_MAIN));
        activity = controller.get();
        LauncherHost.accept(activity);
        fragment = LauncherHost.fragment(activity);
    }

    @After
    public void tearDown() {
        LauncherHost.stop(controller);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listFillsWithThePopularVideos() {
        // The play time is filled in after the list itself, so the wait includes it.
        await(() -> fragment.getAdapter().getItemCount() == 10
                && ((Content) fragment.getAdapter().getData().get(0)).getPtime() != null);
        // Rebinding row 0 makes it show the play time that arrived after the first bind.
        fragment.getAdapter().notifyItemChanged(0);
        idle(100);
        RecyclerView list = activity.findViewById(R.id.main_frag_list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Coffee Shop Lofi", text(row, R.id.item_txt_title));
        assertEquals("Lofi Harbor", text(row, R.id.item_txt_artist));
        // 9782264 shows with grouping separators as "9,782,264 views".
        assertEquals("9,782,264 views", text(row, R.id.item_txt_viewer));
        // endsWith, because the time text may carry something before the play time.
        assertTrue(text(row, R.id.item_txt_time).endsWith("6:57"));
    }

    @Test
    public void searchFromTheToolbarListsVideosChannelsAndPlaylistsAndAnEmptyQueryWarns() {
        EditText field = activity.findViewById(R.id.toolbar_search);
        // The first click opens the search field; the second, with the field still empty, warns by
        // toast.
        activity.findViewById(R.id.search_button).performClick();
        idle(500);
        assertEquals(View.VISIBLE, field.getVisibility());
        activity.findViewById(R.id.search_button).performClick();
        assertEquals(activity.getString(R.string.warn_empty_search_query), ShadowToast.getTextOfLatestToast());

        field.setText("lofi");
        // The IME search action submits the query and hides the field.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(500);
        assertEquals(View.GONE, field.getVisibility());
        await(() -> fragment.getQuery().equals("lofi") && fragment.getAdapter().getItemCount() == 8);
        boolean video = false, channel = false, playlist = false;
        for (ListItem item : fragment.getAdapter().getData()) {
            video |= item instanceof Content && ((Content) item).getTitle().contains("Lofi");
            channel |= item instanceof Channel;
            playlist |= item instanceof Playlist;
        }
        assertTrue(video && channel && playlist);

        // The home button clears the query and brings back the popular list.
        activity.findViewById(R.id.toolbar_home).performClick();
        await(() -> fragment.getQuery().isEmpty() && fragment.getAdapter().getItemCount() == 10
                && "Coffee Shop Lofi".equals(((Content) fragment.getAdapter().getData().get(0)).getTitle()));
    }

    @Test
    public void searchAnsweredAfterTheScreenIsGoneIsLeftAlone() {
        // Waits for the first page and its token, so a later token change can only come from the
        // search.
        await(() -> fragment.getAdapter().getItemCount() == 10 && "CA10".equals(fragment.getPageToken()));
        fragment.search("piano");
        // The activity is destroyed before the search answers; the test waits for the answer to
        // change the page token and passes only if handling it raises nothing.
        controller.pause().stop().destroy();
        controller = null;
        await(() -> !"CA10".equals(fragment.getPageToken()));
    }

    @Test
    public void pullingPastTheEndLoadsTheNextPagesThenTellsThereIsNoMore() {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.main_frag_lay_swipe);
        RecyclerView list = activity.findViewById(R.id.main_frag_list);
        // Pages of 10 give 20 and 30 items, then 36 when the last page of 6 arrives.
        int[] expected = {20, 30, 36};
        await(() -> fragment.getAdapter().getItemCount() == 10 && "CA10".equals(fragment.getPageToken()));
        for (int count : expected) {
            list.scrollToPosition(fragment.getAdapter().getItemCount() - 1);
            idle(1100);
            // The fragment's answer to canChildScrollUp at the list's end is what the test relies
            // on to start the next page, as the bare call below shows for the no-more toast.
            assertTrue(swipe.canChildScrollUp());
            await(() -> fragment.getAdapter().getItemCount() == count && !swipe.isRefreshing());
        }
        // After the last page the token is null or empty.
        assertFalse(fragment.getPageToken() != null && !fragment.getPageToken().isEmpty());
        list.scrollToPosition(35);
        idle(1100);
        // Cleared so the assertion sees only the toast from the next call.
        ShadowToast.reset();
        swipe.canChildScrollUp();
        assertEquals(activity.getString(R.string.info_no_more_result), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingDownAtTheTopRefreshesTheListAndTheSpinnerStops() throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.main_frag_lay_swipe);
        await(() -> fragment.getAdapter().getItemCount() == 10 && "CA10".equals(fragment.getPageToken()));
        ListItem first = fragment.getAdapter().getData().get(0);
        long t = SystemClock.uptimeMillis();
        // A downward pull: down at y 100, moves in 20 px steps to 900, then up, all with one
        // timestamp.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        assertTrue(swipe.isRefreshing());
        // the layout calls its listener when the spinner's view animation ends, and views here draw with no frame clock
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is read by reflection and called directly, starting the refresh the ended
        // animation would have started.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A refresh reloads the list: 10 items, a new first object, and the spinner stopped.
        await(() -> fragment.getAdapter().getItemCount() == 10 && fragment.getAdapter().getData().get(0) != first
                && !swipe.isRefreshing());
    }
}
