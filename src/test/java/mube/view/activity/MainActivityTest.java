/*
 * Drives MainActivity under Robolectric, with every test starting from LauncherHost.start in setUp
 * and ending in LauncherHost.stop in tearDown, so the queue, favourites and preferences are empty
 * and the terms are unaccepted at the outset. A test launches the screen with an intent, acts
 * through views, drawer menu actions, dialogs and PlaylistManager, then runs the main looper with
 * idle, frames or await before checking views, toasts and the queue. The SessionHost shadows named
 * in @Config apply to every test here.
 */
package mube.view.activity;

import static mube.view.activity.LauncherHost.await;
import static mube.view.activity.LauncherHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import am.mube.R;
import am.mube.buttons.DownloadButton;
import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Content;
import am.mube.player.player.SessionHost;
import am.mube.player.queue.PlaylistManager;
import am.mube.pref.Download;
import am.mube.view.adapter.ContentAdapter;
import am.mube.view.cast.MainFragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.VideoApiServer;

/** The launcher screen: start, terms, the drawer's lists, and links and files opened from outside. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionHost.Session.class, SessionHost.Controller.class, SessionHost.Controls.class})
public class MainActivityTest {
    // Set by launch and read by tearDown; a test that ends the activity itself sets this to null,
    // so stop skips the pause, stop and destroy calls on an already destroyed screen.
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        LauncherHost.start();
    }

    @After
    public void tearDown() {
        // Besides the activity, this destroys the bound PlayService and resets MusicPlayer, which
        // is reached statically and would otherwise carry playback into the next test.
        LauncherHost.stop(controller);
    }

    private void launch(Intent intent) {
        // LauncherHost.launch runs setup and then 200 ms of looper time, so the activity is
        // already created, started and resumed before it is read.
        controller = LauncherHost.launch(intent);
        activity = controller.get();
    }

    private MainFragment fragment() {
        return LauncherHost.fragment(activity);
    }

    // Generic so callers assign straight to the type they need; a wrong type fails with
    // ClassCastException at that assignment.
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View dialog() {
        // The dialog can open only after work that finishes later, so this waits for it to be both
        // created and showing; await fails the test after about 10 s if it never shows.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }

    private void drawerItem(int id) {
        // Toasts are cleared first so the caller can tell whether this menu action raised one, and
        // the 800 ms of drawn frames let the panel slide and list layout finish.
        ShadowToast.reset();
        ((NavigationView) view(R.id.main_view_nav)).getMenu().performIdentifierAction(id, 0);
        LauncherHost.frames(activity, 800);
    }

    private static Content content(String id, String title, String lPath) {
        // A null lPath means no downloaded file; a path marks the entry as downloaded, which the
        // downloads list filters on.
        return new Content(id, title, "Lofi Harbor", "", "", null, lPath, "2:00", 10L, new ArrayList<>());
    }

    @Test
    public void startShowsTermsToolbarDrawerListAndPanel() {
        launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(View.VISIBLE, view(R.id.main_policy).getVisibility());
        assertTrue(text(activity.getWindow().getDecorView(), R.id.main_policy_content).contains("Terms of service"));
        assertTrue(view(R.id.main_toolbar).isShown());
        assertFalse(((DrawerLayout) view(R.id.main_lay_drawer)).isDrawerOpen(Gravity.START));
        assertEquals("Playlist",
                ((NavigationView) view(R.id.main_view_nav)).getMenu().findItem(R.id.nav_playlist).getTitle().toString());
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED,
                ((SlidingUpPanelLayout) view(R.id.main_lay_slider)).getPanelState());
        // Only one page exists in the pager at start.
        assertEquals(1, ((ViewPager) view(R.id.main_viewPager)).getAdapter().getCount());
        // The first page's list fills asynchronously from the video API, so its count of 10 is
        // awaited rather than asserted at once.
        await(() -> fragment().getAdapter().getItemCount() == 10);
    }

    @Test
    public void searchAndHomeOnlyWarnUntilTheTermsAreAccepted() {
        launch(new Intent(Intent.ACTION_MAIN));
        String warning = activity.getString(R.string.warn_need_agree_policy);
        // Before the terms are accepted, search only shows a toast and its field stays GONE.
        view(R.id.search_button).performClick();
        idle(500);
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.toolbar_search).getVisibility());
        ShadowToast.reset();
        // No idle is needed here: the warning toast is shown within the click itself.
        view(R.id.toolbar_home).performClick();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());

        LauncherHost.accept(activity);
        assertEquals(View.GONE, view(R.id.main_policy).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.main_viewPager).getVisibility());
        ShadowToast.reset();
        view(R.id.toolbar_home).performClick();
        // A count of 0 shows that home no longer warns once the terms are accepted.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void drawerPlaylistShowsTheQueueInThePanelAndALongPressDeletes() {
        launch(new Intent(Intent.ACTION_MAIN));
        drawerItem(R.id.nav_playlist);
        // With an empty queue the item only shows the empty-queue toast.
        assertEquals("재생 목록이 비어있습니다.", ShadowToast.getTextOfLatestToast());

        // Entries keep their insertion order in the queue, so the second one added appears at
        // position 1, as the title check below confirms.
        PlaylistManager.INSTANCE.addContent(content("h73awl1-ZEO", "Lofi Beats to Study To", null));
        PlaylistManager.INSTANCE.addContent(content("wjN2ufIddyK", "Harbor Lights Lofi Mix", null));
        drawerItem(R.id.nav_playlist);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, view(R.id.play_lay_playlist).getVisibility());
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED,
                ((SlidingUpPanelLayout) view(R.id.main_lay_slider)).getPanelState());
        RecyclerView queue = view(R.id.main_playlist);
        assertEquals(2, queue.getAdapter().getItemCount());
        // Kept so the same ViewHolder view can be long-pressed again after the first removal.
        View row = queue.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Harbor Lights Lofi Mix", text(row, R.id.item_txt_title));

        queue.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_lay_root).performLongClick();
        // Clicking position 0 picks the dialog's first option, which removes the entry from both
        // the adapter and PlaylistManager, as the next checks confirm.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        idle(300);
        assertEquals(1, queue.getAdapter().getItemCount());
        assertFalse(PlaylistManager.INSTANCE.getContents().containsKey("h73awl1-ZEO"));
        row.findViewById(R.id.item_lay_root).performLongClick(); // the row that moved up
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        idle(300);
        assertEquals(0, queue.getAdapter().getItemCount());
        // Deleting through the rebound row empties both the visible queue and the manager.
        assertTrue(PlaylistManager.INSTANCE.getContents().isEmpty());
    }

    @Test
    public void drawerFavouritesReloadTheListWithTheFavouriteChannels() {
        launch(new Intent(Intent.ACTION_MAIN));
        LauncherHost.accept(activity);
        drawerItem(R.id.nav_favorite);
        // With no favourite channels, the item only shows the empty-favourites toast.
        assertEquals(activity.getString(R.string.empty_favorite), ShadowToast.getTextOfLatestToast());

        Channel channel = new Channel("UCRXGjO0Wtm6QP77LBIinUO4", "Lofi Harbor", "", "", true, new ArrayList<>());
        PlaylistManager.INSTANCE.addFavorite(channel);
        drawerItem(R.id.nav_favorite);
        assertEquals(0, ShadowToast.shownToastCount());
        // The fragment swaps its rows for the channel and then fetches its videos, so the wait
        // covers the row count, the row being this very object, and its child items filling in.
        await(() -> fragment().getAdapter().getItemCount() == 1 && fragment().getAdapter().getData().get(0) == channel
                && !channel.getChildItems().isEmpty());
        // An empty query shows that the list shows favourites, not a search.
        assertEquals("", fragment().getQuery());
        // Counted before the stale entry is added, so an equal count afterwards shows the reload
        // replaced the children rather than appending to them.
        int videos = channel.getChildItems().size();
        Content stale = content("h73awl1-ZEO", "Lofi Beats to Study To", null);
        channel.getChildItems().add(stale);
        drawerItem(R.id.nav_favorite); // loads the channel again: its videos take the place of the old ones
        await(() -> !channel.getChildItems().contains(stale));
        assertEquals(videos, channel.getChildItems().size());
    }

    @Test
    public void drawerDownloadsShowTheDownloadedEntries() {
        launch(new Intent(Intent.ACTION_MAIN));
        PlaylistManager.INSTANCE.addContent(content("h73awl1-ZEO", "Lofi Beats to Study To", null));
        drawerItem(R.id.nav_downloads);
        // An entry whose lPath is null does not count as downloaded, so the empty-downloads toast
        // still shows.
        assertEquals(activity.getString(R.string.empty_downloads), ShadowToast.getTextOfLatestToast());

        PlaylistManager.INSTANCE.addContent(content("wjN2ufIddyK", "Harbor Lights Lofi Mix", "/storage/emulated/0/Music/wjN2ufIddyK.aac"));
        drawerItem(R.id.nav_downloads);
        assertEquals(0, ShadowToast.shownToastCount());
        RecyclerView list = view(R.id.main_playlist);
        // Only the entry with a local path is listed, so the count is 1, not 2.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Harbor Lights Lofi Mix", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.item_txt_title));
        assertEquals(View.VISIBLE, view(R.id.play_lay_playlist).getVisibility());
        // The panel shows its list layout and hides the now-playing layout.
        assertEquals(View.GONE, view(R.id.play_lay_playing).getVisibility());
    }

    @Test
    public void sharedLinkOpensItsDialogAndConfirmingPlaysIt() throws Exception {
        // The manifest declares singleTask, so a second intent reaches the running activity
        // instead of a new one; pause, newIntent and resume below follow that path.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), 0).launchMode);
        launch(new Intent(Intent.ACTION_MAIN));
        // A text/plain ACTION_SEND carrying the link in EXTRA_TEXT is how another app shares a
        // link.
        controller.pause().newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://youtu.be/NF-9jHVLGuP")).resume();
        View root = dialog();
        assertEquals("Coffee Shop Lofi", text(root, R.id.share_title));
        assertEquals("Lofi Harbor", text(root, R.id.share_subtitle));
        root.findViewById(R.id.share_confirm).performClick();
        // Confirming closes the dialog at once; playback and the panel title follow later, so they
        // are awaited.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        await(() -> activity.isPlaying() && "Coffee Shop Lofi".equals(text(activity.getWindow().getDecorView(), R.id.slider_title)));
    }

    @Test
    public void linkToNoVideoOpensTheEmptyDialogAndAnUnansweredLookUpShowsTheError() throws Exception {
        // Here the share intent is the launch intent itself, so it is handled at creation rather
        // than through onNewIntent.
        launch(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://youtu.be/AAAAAAAAAAA"));
        View root = dialog();
        assertEquals(activity.getString(R.string.popup_share_empty_title), text(root, R.id.share_title));
        root.findViewById(R.id.share_confirm).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Ended early so the second half can start a new host; launch below then replaces
        // controller, and tearDown stops that one.
        LauncherHost.stop(controller);

        String api = System.getProperty("mube.api");
        HttpServer dead = VideoApiServer.start(0);
        dead.stop(0);
        System.setProperty("mube.api", "http://127.0.0.1:" + dead.getAddress().getPort() + "/");
        try {
            // startServers sets mube.api only while its convert address is still unset, so after
            // the first run the address set above survives this call.
            LauncherHost.start();
            launch(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://youtu.be/NF-9jHVLGuP"));
            await(() -> activity.getString(R.string.share_error_wrong_url).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // System properties outlive the test in this JVM, so the working address is put back
            // for later tests.
            System.setProperty("mube.api", api);
        }
    }

    @Test
    public void downloadedFileOpenedFromOutsideShowsItsDialog() {
        // Added before launch so the entry is in the queue when the file intent is handled at
        // start.
        PlaylistManager.INSTANCE.addContent(content("wjN2ufIddyK", "Harbor Lights Lofi Mix", "/storage/emulated/0/Music/wjN2ufIddyK.aac"));
        // The URI's path equals the lPath given to the entry, and the dialog below shows that
        // entry's title and channel.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///storage/emulated/0/Music/wjN2ufIddyK.aac")));
        View root = dialog();
        assertEquals("Harbor Lights Lofi Mix", text(root, R.id.share_title));
        assertEquals("Lofi Harbor", text(root, R.id.share_subtitle));
        root.findViewById(R.id.share_cancel).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        controller.pause().resume(); // the file was handled: no dialog again
        // A new dialog would have become the latest and be showing, so the latest still being the
        // closed one shows none opened.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aQueueRowReboundBeforeItsFileLookUpEndsShowsItsNewEntry() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));
        // An empty file named after the first entry's id, in the download format, is placed in the
        // public folder for the download path, so the look-up for row 0 finds it.
        File folder = Environment.getExternalStoragePublicDirectory(Download.instance.getPath());
        folder.mkdirs();
        new File(folder, "h73awl1-ZEO" + Download.instance.getFormat()).createNewFile();
        Content noTime = content("wjN2ufIddyK", "Harbor Lights Lofi Mix", null);
        // The second entry gets an empty play time and a source address on port 1 of 127.0.0.1.
        noTime.setPtime("");
        noTime.setSPath("http://127.0.0.1:1/wjN2ufIddyK.m4a");
        ContentAdapter adapter = activity.getPlaylistAdapter();
        adapter.setData(new ArrayList<>(Arrays.asList(content("h73awl1-ZEO", "Lofi Beats to Study To", null), noTime)));
        // One holder is bound to entry 0, recycled and rebound to entry 1 before entry 0's file
        // look-up can finish.
        ContentAdapter.ViewHolder row = adapter.onCreateViewHolder(view(R.id.main_playlist), 0);
        adapter.onBindViewHolder(row, 0); // its file lies in the music folder: found later
        adapter.onViewRecycled(row);
        adapter.onBindViewHolder(row, 1);
        Thread.sleep(300);
        idle(100);
        // After the late result arrives, the row still shows PRE, so entry 0's found file did not
        // mark the row that now holds entry 1.
        assertEquals(DownloadButton.DownloadState.PRE, row.getItem_btn_download().getCurrentState());

        PlaylistManager.INSTANCE.addContent(noTime);
        drawerItem(R.id.nav_playlist);
        View button = ((RecyclerView) view(R.id.main_playlist)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_btn_download);
        button.performClick(); // no play time to size the download by
        // After the click the button no longer accepts clicks.
        assertFalse(button.isClickable());
    }

    @Test
    public void progressTimerStopsWhileTheScreenIsPausedAndEndsWithIt() {
        launch(new Intent(Intent.ACTION_MAIN));
        // The timer is created after launch returns, so it is awaited.
        await(() -> activity.getProgressTimer() != null);
        controller.pause();
        assertTrue(activity.getProgressTimer().isCancelled());
        controller.resume();
        // Rescheduling on resume can land after resume returns, hence the wait.
        await(() -> !activity.getProgressTimer().isCancelled());
        controller.pause().stop().destroy();
        // Cleared so tearDown does not run the lifecycle again on the destroyed activity.
        controller = null;
        // Destroying the screen also shuts down the executor that ran the timer.
        assertTrue(activity.getProgressExecutor().isShutdown());
    }
}
