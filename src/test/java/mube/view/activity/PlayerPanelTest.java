/*
 * Exercises MainActivity's player panel: setUp starts the host, launches the screen and accepts
 * the terms, so each test begins on the first page with an empty queue. playRow taps a list row
 * and waits until the activity, the panel title and the shared MusicPlayer all report playing; the
 * tests build on that for panel buttons, the seek bar, the thumbnail link and saved state.
 * LauncherHost registers every catalogue video's audio as 60000 ms long, which the time and
 * seek-bar checks rely on.
 */
package mube.view.activity;

import static mube.view.activity.LauncherHost.await;
import static mube.view.activity.LauncherHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.mube.R;
import am.mube.model.playlist.Content;
import am.mube.player.playback.MusicPlayer;
import am.mube.player.player.SessionHost;
import am.mube.player.queue.PlaylistManager;
import am.mube.pref.CurrentInfo;
import am.mube.tree.ListItem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The player panel: a tapped row plays in it; its play/pause, previous, next, seek bar, shuffle, repeat and thumbnail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionHost.Session.class, SessionHost.Controller.class, SessionHost.Controls.class})
public class PlayerPanelTest {
    // Replaced when the screen is recreated from saved state, so tearDown stops whichever
    // controller is current.
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        LauncherHost.start();
        controller = LauncherHost.launch(new Intent(Intent.ACTION_MAIN));
        activity = controller.get();
        // The terms are accepted first so the screen is past the terms overlay before any panel
        // control is used.
        LauncherHost.accept(activity);
    }

    @After
    public void tearDown() {
        LauncherHost.stop(controller);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown button of the slider's bar with this word. */
    private View button(String word) {
        // Only the bar's direct children are searched, matching on their text; with no match an
        // AssertionError naming the word fails the test.
        ViewGroup bar = activity.findViewById(R.id.slider_root);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && word.equals(((TextView) child).getText().toString())) return child;
        }
        throw new AssertionError(word);
    }

    /** Taps the list's row at the position once its audio address is known, and waits until it plays in the panel. */
    private Content playRow(int position) {
        // Rows come from the video API asynchronously, so the page's full count of 10 is awaited
        // before a row is taken.
        await(() -> LauncherHost.fragment(activity).getAdapter().getItemCount() == 10);
        Content content = (Content) LauncherHost.fragment(activity).getAdapter().getData().get(position);
        await(() -> content.getSPath() != null);
        RecyclerView list = activity.findViewById(R.id.main_frag_list);
        // The tap goes to item_lay_root, the row view that takes clicks.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_lay_root).performClick();
        awaitPlaying(content.getTitle());
        return content;
    }

    private void awaitPlaying(String title) {
        // All three must hold so that the activity's flag, the shown title and the actual playback
        // agree before the caller moves on.
        await(() -> activity.isPlaying() && title.equals(text(R.id.slider_title)) && MusicPlayer.getPlayer().isPlaying());
    }

    @Test
    public void playWithAnEmptyQueuePlaysNothing() {
        activity.findViewById(R.id.slider_play).performClick();
        idle(500);
        // With nothing queued, play starts nothing even after 500 ms.
        assertFalse(activity.isPlaying() || MusicPlayer.getPlayer().isPlaying());
    }

    @Test
    public void tappedRowPlaysAndThePanelShowsTitleChannelStateAndTimes() {
        playRow(0);
        assertEquals("Coffee Shop Lofi", text(R.id.player_title));
        assertEquals("Lofi Harbor", text(R.id.slider_subtitle));
        // 60000 ms shows as "01:00"; a current time other than "00:00" shows the progress updates
        // are running.
        await(() -> text(R.id.player_time_max).equals("01:00") && !text(R.id.player_time_curr).equals("00:00"));
        // The seek bar's maximum is the length in milliseconds.
        assertEquals(60000, ((SeekBar) activity.findViewById(R.id.player_seek)).getMax());
    }

    @Test
    public void panelControlsPauseResumeSkipSeekShuffleRepeatAndOpenTheVideoPage() {
        // All ten rows are queued so Next and Prev have entries on both sides of row 0.
        for (ListItem item : LauncherHost.fragment(activity).getAdapter().getData()) {
            PlaylistManager.INSTANCE.addContent((Content) item);
        }
        playRow(0);
        // The slider's play button pauses; the panel's own play button below resumes.
        activity.findViewById(R.id.slider_play).performClick();
        await(() -> !activity.isPlaying() && !MusicPlayer.getPlayer().isPlaying());
        activity.findViewById(R.id.player_play).performClick();
        awaitPlaying("Coffee Shop Lofi");

        button("Next").performClick();
        awaitPlaying("Lofi Rain Session");
        button("Prev").performClick();
        awaitPlaying("Coffee Shop Lofi");

        SeekBar seek = activity.findViewById(R.id.player_seek);
        await(() -> seek.getMax() == 60000);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
        // The listener is called in the order a drag would call it, so code that acts on the start
        // or end of tracking runs.
        listener.onStartTrackingTouch(seek);
        seek.setProgress(30000);
        listener.onStopTrackingTouch(seek);
        await(() -> MusicPlayer.position() >= 30000);
        // 30000 ms shows as "00:30".
        assertEquals("00:30", text(R.id.player_time_curr));

        activity.findViewById(R.id.slider_thumb).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The link's t parameter is the current position in whole seconds: 30000 ms gives t=30.
        assertEquals("https://www.youtube.com/watch?v=NF-9jHVLGuP&t=30", page.getDataString());

        activity.findViewById(R.id.player_repeat).performClick();
        await(() -> CurrentInfo.instance.isRepeat());
        button("Next").performClick();
        idle(500);
        // With repeat on, Next keeps playing the current entry instead of moving on.
        awaitPlaying("Coffee Shop Lofi");
        activity.findViewById(R.id.player_repeat).performClick();
        activity.findViewById(R.id.player_shuffle).performClick();
        // Repeat is turned off and shuffle on, so the end state is shuffle set and repeat cleared.
        await(() -> CurrentInfo.instance.isSuffle() && !CurrentInfo.instance.isRepeat());
    }

    /** The screen's saved state goes through a parcel when the process is recreated; the drawable draws inside its bounds. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playButtonsComeBackFromAParcelAndThePlayDrawableLeavesTheCanvasAsItFoundIt() {
        playRow(0);
        Drawable drawable = ((ImageView) activity.findViewById(R.id.player_play)).getDrawable();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        drawable.setBounds(20, 30, 68, 78);
        drawable.draw(canvas);
        // An identity matrix afterwards shows the drawable undid any transform it applied while
        // drawing.
        assertTrue(canvas.getMatrix().isIdentity());

        Bundle saved = new Bundle();
        controller.pause().saveInstanceState(saved).stop().destroy();
        // Writing the bundle to a parcel and reading it back makes the saved state go through the
        // same marshalling as across process death; MainActivity's class loader lets app classes
        // in it be read back.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(MainActivity.class.getClassLoader());
        parcel.recycle();
        // setup(restored) hands the bundle to creation, so the panel title must come back from the
        // saved state.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup(restored);
        activity = controller.get();
        idle(200);
        assertEquals("Coffee Shop Lofi", text(R.id.slider_title));
    }
}
