package mube.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.mube.R;
import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Content;
import am.mube.player.player.PlayService;
import am.mube.player.playback.MusicPlayer;
import am.mube.player.queue.PlaylistManager;
import am.mube.pref.CurrentInfo;
import am.mube.utils.policy.PolicyManager;
import am.mube.utils.policy.PolicyState;
import am.mube.view.cast.MainFragment;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.media.MediaBrowserService;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.ConvertServer;
import server.VideoApiServer;

/** The host around the launcher: the stand-in servers, the audio addresses, the play service bound, a clean start. */
public final class LauncherHost {
    private static String convertBase;
    private static ServiceController<PlayService> service;

    private LauncherHost() {
    }

    /** Starts the video API and conversion stand-ins once on free ports of 127.0.0.1 and points the app at them. */
    public static synchronized void startServers() throws Exception {
        if (convertBase == null) {
            HttpServer api = VideoApiServer.start(0);
            HttpServer convert = ConvertServer.start(0);
            System.setProperty("mube.api", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
            convertBase = "http://127.0.0.1:" + convert.getAddress().getPort() + "/";
            System.setProperty("mube.convert", convertBase);
        }
    }

    /** Each catalogue video's audio addresses, as Robolectric's MediaPlayer knows them: 60 s long, ready after 100 ms. */
    public static void registerAudio() throws Exception {
        for (String line : Files.readAllLines(Paths.get("stubs/server/catalogue.tsv"), StandardCharsets.UTF_8)) {
            if (line.startsWith("video\t")) {
                String id = line.split("\t")[1];
                for (String ext : new String[]{"mp3", "m4a"}) {
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(convertBase + "audio/" + id + "." + ext),
                            new ShadowMediaPlayer.MediaInfo(60000, 100));
                }
            }
        }
    }

    /** Servers, audio, an empty queue and preferences, terms not yet accepted, and PlayService bound for MediaBrowser. */
    public static void start() throws Exception {
        startServers();
        registerAudio();
        for (Content c : new ArrayList<>(PlaylistManager.INSTANCE.getContents().values())) {
            PlaylistManager.INSTANCE.removeContent(c);
        }
        PlaylistManager.INSTANCE.setCurrentContent(null);
        for (Channel c : new ArrayList<>(PlaylistManager.INSTANCE.getFavorites())) {
            PlaylistManager.INSTANCE.removeFavorite(c);
        }
        CurrentInfo.instance.clear();
        Field state = PolicyManager.class.getDeclaredField("state");
        state.setAccessible(true);
        state.set(null, new PolicyState(false));
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(PlayService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.get().onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
    }

    /** Ends the activity (it lets go of the play service), the service and what the player was playing. */
    public static void stop(ActivityController<MainActivity> activity) {
        if (activity != null) activity.pause().stop().destroy();
        service.get().getNoti().stop(true);
        service.destroy();
        MusicPlayer.getPlayer().reset();
    }

    public static ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle(200);
        return controller;
    }

    /** Taps "I agree" on the terms screen and lets its animations end. */
    public static void accept(MainActivity activity) {
        activity.findViewById(R.id.main_policy_confirm).performClick();
        idle(1000);
    }

    public static MainFragment fragment(MainActivity activity) {
        return activity.getMainPagerAdapter().getItems()[0];
    }

    /** Runs the main looper for the time and draws the screen's frames meanwhile, as scrolls and slides need. */
    public static void frames(MainActivity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            idle(16);
            root.draw(canvas);
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's threads and the main looper run until done holds (at most about 10 s). */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
