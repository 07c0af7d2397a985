/*
 * Drives PlayService end to end under Robolectric the way the app does. Contents go into the
 * PlaylistManager queue and MediaPlayerController connects to the service's session; each test
 * then checks the playback state and metadata the controller sees, the shadowed MediaPlayer and
 * the notification. The SessionHost shadows post controller commands to the session callback on
 * the main looper, so tests idle the looper and then poll with await. setUp empties the shared
 * queue, turns repeat and shuffle off, then starts and registers the service before connecting.
 * tearDown undoes each of these in turn, because the queue, CurrentInfo, MusicPlayer and the
 * controller are singletons shared by all tests.
 */
package am.mube.player.player;

import static mube.view.activity.LauncherHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.mube.model.playlist.Content;
import am.mube.player.control.MediaPlayerController;
import am.mube.player.playback.MusicPlayer;
import am.mube.player.queue.PlaylistManager;
import am.mube.pref.CurrentInfo;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.service.media.MediaBrowserService;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Playing through PlayService, driven the way the app drives it: the queue, and MediaPlayerController bound to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionHost.Session.class, SessionHost.Controller.class, SessionHost.Controls.class})
public class PlayServiceTest {
    private Context app;
    // Kept so tests can send further start commands carrying intents, and destroy or rebuild the
    // service.
    private ServiceController<PlayService> serviceController;
    private PlayService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The values are copied first, so removing entries does not change the collection being
        // iterated.
        for (Content c : new ArrayList<>(PlaylistManager.INSTANCE.getContents().values())) {
            PlaylistManager.INSTANCE.removeContent(c);
        }
        CurrentInfo.instance.setRepeat(false);
        CurrentInfo.instance.setSuffle(false);
        // Flags 0 and start id 1. Later commands in the tests use ids 2, 3 and 4, so each start is
        // distinct.
        serviceController = Robolectric.buildService(PlayService.class).create().startCommand(0, 1);
        service = serviceController.get();
        // The binder PlayService returns for the MediaBrowserService action becomes Robolectric's
        // answer to a bind to PlayService. It is registered before connect, so a bind made while
        // connecting gets this service.
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayService.class),
                service.onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
        // The empty callback ignores updates, and the tests read state straight from getMc()
        // instead.
        MediaPlayerController.INSTANCE.connect(Robolectric.setupActivity(Activity.class), new MediaController.Callback() {
        });
        // Runs the connect and session work that was posted, before any test step.
        idle();
    }

    @After
    public void tearDown() {
        MediaPlayerController.INSTANCE.disconnect(); // as the screen does at its end
        service.getNoti().stop(true);
        serviceController.destroy();
        // The player object is reset so its data source and state do not carry over into the next
        // test.
        MusicPlayer.getPlayer().reset();
    }

    /** A content whose stream the host knows: 60 s long, ready 200 ms after prepareAsync. */
    private static Content content(String id, String title, String chann, String img) {
        String stream = "https://media.example/" + id + ".m4a";
        // The info goes into ShadowMediaPlayer's table under this stream's data source. A test
        // that installs its own provider through setMediaInfoProvider replaces this lookup.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 200));
        // The same image address fills both picture arguments, and the duration text matches the
        // 60000 ms registered above.
        return new Content(id, title, chann, img, img, stream, null, "1:00", 0L, new ArrayList<>());
    }

    // Runs only tasks already due on the main looper. Delayed tasks stay queued, which is why the
    // auto-stop test advances the clock with idleFor.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Returns -1 while there is no playback state yet. No PlaybackState constant uses -1, so
    // comparisons with real states fail until one arrives.
    private static int state() {
        PlaybackState s = MediaPlayerController.INSTANCE.getMc().getPlaybackState();
        return s == null ? -1 : s.getState();
    }

    // Returns null while there is no metadata, so awaitPlaying keeps polling instead of throwing.
    private static String title() {
        MediaMetadata m = MediaPlayerController.INSTANCE.getMc().getMetadata();
        return m == null ? null : m.getString(MediaMetadata.METADATA_KEY_TITLE);
    }

    private static void awaitPlaying(String title) {
        idle();
        // All three conditions must hold together: the session reports playing, its metadata
        // carries the expected title, and the shadowed player itself is playing.
        await(() -> state() == PlaybackState.STATE_PLAYING && title.equals(title())
                && MusicPlayer.getPlayer().isPlaying());
    }

    // fetchContent alone, with no explicit play call, must start playback. The artist comes from
    // the channel argument, and the player's data source is the content's stream.
    @Test
    public void queuedStreamIsPreparedAndPlayedWithItsTitleAndChannel() {
        PlaylistManager.INSTANCE.fetchContent(content("a", "Song A", "Channel A", ""));
        awaitPlaying("Song A");
        MediaMetadata m = MediaPlayerController.INSTANCE.getMc().getMetadata();
        assertEquals("Channel A", m.getString(MediaMetadata.METADATA_KEY_ARTIST));
        assertEquals(DataSource.toDataSource("https://media.example/a.m4a"),
                shadowOf(MusicPlayer.getPlayer()).getDataSource());
        await(() -> shadowOf(service).getLastForegroundNotification() != null); // a track without a picture too
        assertEquals("Song A", String.valueOf(
                shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    @Test
    public void controlsPauseResumeSkipWrappingSeekStopAndFollowRepeatAndShuffle() {
        PlaylistManager.INSTANCE.addContent(content("b", "Song B", "Channel B", ""));
        PlaylistManager.INSTANCE.addContent(content("c", "Song C", "Channel C", ""));
        PlaylistManager.INSTANCE.fetchContent(content("a", "Song A", "Channel A", ""));
        awaitPlaying("Song A"); // queue b, c, a

        MediaPlayerController.INSTANCE.pause();
        idle();
        await(() -> state() == PlaybackState.STATE_PAUSED && !MusicPlayer.getPlayer().isPlaying());
        MediaPlayerController.INSTANCE.seekTo(20000); // while paused: playing resumes there
        idle();
        // The test waits on the position CurrentInfo saves, because play is then expected to
        // resume from it.
        await(() -> CurrentInfo.Companion.getPosition() == 20000);
        MediaPlayerController.INSTANCE.play();
        awaitPlaying("Song A");
        // Uses >= rather than ==, since the player may already have moved past 20000 ms once it
        // resumed.
        assertTrue(MusicPlayer.getPlayer().getCurrentPosition() >= 20000);

        MediaPlayerController.INSTANCE.seekTo(30000);
        idle();
        // While playing, a seek moves the player itself, so the position is read from the player.
        await(() -> MusicPlayer.getPlayer().getCurrentPosition() >= 30000);

        MediaPlayerController.INSTANCE.skipToNext();
        awaitPlaying("Song B"); // from the last to the first
        MediaPlayerController.INSTANCE.skipToPrevious();
        awaitPlaying("Song A"); // from the first to the last

        // With repeat on, skipToNext plays the current track again instead of advancing.
        CurrentInfo.instance.setRepeat(true);
        MediaPlayerController.INSTANCE.skipToNext();
        awaitPlaying("Song A");
        CurrentInfo.instance.setRepeat(false);
        // With shuffle the next pick is random, so the test checks only that its media id belongs
        // to the queue.
        CurrentInfo.instance.setSuffle(true);
        MediaPlayerController.INSTANCE.skipToNext();
        idle();
        await(() -> state() == PlaybackState.STATE_PLAYING && MusicPlayer.getPlayer().isPlaying());
        assertTrue(PlaylistManager.INSTANCE.getContentIds().contains(
                MediaPlayerController.INSTANCE.getMc().getMetadata().getString(MediaMetadata.METADATA_KEY_MEDIA_ID)));

        // Stop goes straight through the session's TransportControls, which SessionHost.Controls
        // turns into onStop on the session callback.
        MediaPlayerController.INSTANCE.getMc().getTransportControls().stop();
        idle();
        await(() -> state() == PlaybackState.STATE_STOPPED && !MusicPlayer.getPlayer().isPlaying());
    }

    @Test
    public void notificationHoldsTheControlsAndItsActionsWork() throws Exception {
        // Port 0 lets the system choose a free loopback port, and backlog 0 takes the default.
        // Every path gets the same PNG, so content pictures load without network access.
        HttpServer thumbnails = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] png = png();
        thumbnails.createContext("/", exchange -> {
            // The length is sent up front, so the response has a fixed body size matching png.
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        thumbnails.start();
        try {
            String img = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + thumbnails.getAddress().getPort() + "/a.png";
            // The queue is b then a. Next from a therefore wraps to b, and Previous from b returns
            // to a.
            PlaylistManager.INSTANCE.addContent(content("b", "Song B", "Channel B", img));
            PlaylistManager.INSTANCE.fetchContent(content("a", "Song A", "Channel A", img));
            awaitPlaying("Song A");
            await(() -> shadowOf(service).getLastForegroundNotification() != null);
            Notification n = shadowOf(service).getLastForegroundNotification();
            assertFalse(shadowOf(service).isForegroundStopped());
            // The actions come in a fixed order. Index 2 is the play/pause toggle whose title
            // changes with the state.
            assertEquals(4, n.actions.length);
            String[] titles = {"Exit", "Previous", "Pause", "Next"};
            for (int i = 0; i < 4; i++) {
                assertEquals(titles[i], n.actions[i].title.toString());
            }

            // Sending the PendingIntent delivers the action as tapping the notification would.
            n.actions[2].actionIntent.send();
            idle();
            await(() -> state() == PlaybackState.STATE_PAUSED);
            // After the pause, the rebuilt notification is looked up by its id in
            // NotificationManager. n still holds the actions captured while playing.
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            idle();
            Notification paused = shadowOf(nm).getNotification(412);
            assertEquals("Play", paused.actions[2].title.toString());
            // Later steps reuse n's Next and Previous intents, so those must keep working after
            // the notification is rebuilt.
            paused.actions[2].actionIntent.send();
            awaitPlaying("Song A");
            n.actions[3].actionIntent.send();
            awaitPlaying("Song B");
            n.actions[1].actionIntent.send();
            awaitPlaying("Song A");
            // Exit must both remove notification 412 and take the service out of the foreground.
            n.actions[0].actionIntent.send();
            idle();
            assertNull(shadowOf(nm).getNotification(412));
            assertTrue(shadowOf(service).isForegroundStopped());
        } finally {
            thumbnails.stop(0);
        }
    }

    @Test
    public void mediaKeysReachTheSessionAndNoisyAudioPauses() {
        PlaylistManager.INSTANCE.fetchContent(content("a", "Song A", "Channel A", ""));
        awaitPlaying("Song A");
        // Media keys arrive as ACTION_MEDIA_BUTTON start commands carrying a key-down event, as
        // the system delivers them.
        serviceController.withIntent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE))).startCommand(0, 2);
        idle();
        await(() -> state() == PlaybackState.STATE_PAUSED);
        serviceController.withIntent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY))).startCommand(0, 3);
        awaitPlaying("Song A");

        // Started services are cleared first, so the next one recorded is the one caused by the
        // noisy-audio broadcast.
        shadowOf((android.app.Application) app).clearStartedServices();
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        // The broadcast leads to a startService intent rather than a pause. Robolectric only
        // records that intent, so the test delivers it to the service itself.
        Intent command = shadowOf((android.app.Application) app).getNextStartedService();
        assertNotNull(command);
        serviceController.withIntent(command).startCommand(0, 4);
        idle();
        await(() -> state() == PlaybackState.STATE_PAUSED && !MusicPlayer.getPlayer().isPlaying());
    }

    @Test
    public void serviceStopsItself30SecondsAfterAPause() {
        PlaylistManager.INSTANCE.fetchContent(content("a", "Song A", "Channel A", ""));
        awaitPlaying("Song A");
        MediaPlayerController.INSTANCE.pause();
        idle();
        await(() -> state() == PlaybackState.STATE_PAUSED);
        // idleFor advances the looper clock. At 29 s after the pause the service has not stopped
        // itself; one more second reaches the 30 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void failingStreamIsTriedAgainThenDroppedFromTheQueue() {
        AtomicInteger tries = new AtomicInteger();
        // Each call is counted, so tries gives the number of attempts made on an address.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            tries.incrementAndGet(); // the host knows no stream at this address
            return null;
        });
        PlaylistManager.INSTANCE.addContent(content("a", "Song A", "Channel A", ""));
        Content broken = new Content("x", "Broken", "Channel X", "", "", "https://media.example/none.m4a", null,
                "1:00", 0L, new ArrayList<>());
        PlaylistManager.INSTANCE.fetchContent(broken);
        awaitPlaying("Song A");
        // Eleven is the first attempt plus ten more. After them, x is gone from both the content
        // map and the id list.
        assertEquals(11, tries.get());
        assertFalse(PlaylistManager.INSTANCE.getContents().containsKey("x"));
        assertFalse(PlaylistManager.INSTANCE.getContentIds().contains("x"));
    }

    @Test
    public void streamFailingToPrepareShowsTheErrorIsTriedTenTimesMoreThenDroppedFromTheQueue() {
        AtomicInteger tries = new AtomicInteger();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            tries.incrementAndGet();
            return new ShadowMediaPlayer.MediaInfo(60000, -1); // never prepared: the host reports an error
        });
        PlaylistManager.INSTANCE.addContent(content("a", "Song A", "Channel A", ""));
        PlaylistManager.INSTANCE.fetchContent(new Content("x", "Broken", "Channel X", "", "",
                "https://media.example/none.m4a", null, "1:00", 0L, new ArrayList<>()));
        // Each round waits for the n-th attempt to reach PREPARING, then raises the error itself,
        // because a -1 delay never finishes preparing.
        for (int i = 1; i <= 11; i++) {
            // n copies i, since a lambda may capture only effectively final locals.
            int n = i;
            idle();
            await(() -> tries.get() == n && shadowOf(MusicPlayer.getPlayer()).getState() == ShadowMediaPlayer.State.PREPARING);
            shadowOf(MusicPlayer.getPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            // The error reaches the session state before any idling. Its message carries the what
            // and extra codes 1 and -1004 of MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO.
            assertEquals(PlaybackState.STATE_ERROR, state());
            assertEquals("Player Error: 1, -1004", String.valueOf(
                    MediaPlayerController.INSTANCE.getMc().getPlaybackState().getErrorMessage()));
        }
        // After the eleventh error no further attempt is made, and the queue moves on to Song A.
        awaitPlaying("Song A");
        assertEquals(11, tries.get());
        assertFalse(PlaylistManager.INSTANCE.getContentIds().contains("x"));
    }

    @Test
    public void aNewActivityControlsTheSessionOfTheServiceStartedAgain() {
        MediaPlayerController.INSTANCE.disconnect(); // the first screen is closed, the service stops
        serviceController.destroy();
        idle();
        // Rebuilding repeats setUp's start and bind registration, so the second connect reaches
        // the new service.
        serviceController = Robolectric.buildService(PlayService.class).create().startCommand(0, 1);
        service = serviceController.get();
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayService.class),
                service.onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
        Activity second = Robolectric.setupActivity(Activity.class);
        MediaPlayerController.INSTANCE.connect(second, new MediaController.Callback() {
        });
        idle();
        // The controller must carry the new service's session token and be the one installed on
        // the activity that connected.
        assertEquals(service.getSessionToken(), MediaPlayerController.INSTANCE.getMc().getSessionToken());
        assertSame(MediaPlayerController.INSTANCE.getMc(), second.getMediaController());
    }

    @Test
    public void anotherSoundThatAllowsDuckingLowersTheVolumeWithoutPausing() {
        PlaylistManager.INSTANCE.fetchContent(content("a", "Song A", "Channel A", ""));
        awaitPlaying("Song A");
        // The focus change is delivered by calling the playback's focus listener directly.
        service.getPlayback().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        idle();
        // Ducking sets the player volume to 0.2 and keeps focus, so no focus listener has been
        // abandoned.
        assertEquals(0.2F, shadowOf(MusicPlayer.getPlayer()).getLeftVolume(), 0F);
        assertNull(shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAbandonedAudioFocusListener());
        awaitPlaying("Song A");
        // AUDIOFOCUS_GAIN restores full volume before any idling.
        service.getPlayback().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1F, shadowOf(MusicPlayer.getPlayer()).getLeftVolume(), 0F);
    }

    /** A 1x1 PNG for the stand-in thumbnail server. */
    private static byte[] png() throws Exception {
        // The PNG encoder ignores the quality value of 100, because PNG is lossless.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
