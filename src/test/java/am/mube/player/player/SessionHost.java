/*
 * Records one session's callback, latest playback state and metadata, plus every MediaController
 * built under these shadows, in static fields the three shadows share. Session lets the real
 * MediaSession methods run, records what they were given and pushes state and metadata to each
 * listed controller. Controller seeds a new controller from the recorded values and adds it to the
 * list. Controls and media buttons post commands to the recorded callback on the main looper, so a
 * command sent before any callback is set does nothing.
 */
package am.mube.player.player;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part of media sessions, which Robolectric leaves out: like the system's session service, it carries a
 * MediaController's commands and media keys to the session's callback, and the session's state and metadata to the
 * controllers. Use with {@code @Config(shadows = {SessionHost.Session.class, SessionHost.Controller.class,
 * SessionHost.Controls.class})}.
 */
public final class SessionHost {
    /**
     * volatile makes a value written on any thread visible to later reads on every other thread.
     */
    private static volatile MediaSession.Callback callback;
    private static volatile PlaybackState state;
    private static volatile MediaMetadata metadata;
    /**
     * A copy-on-write list, so the loops below can walk it while another controller is added.
     */
    private static final List<MediaController> controllers = new CopyOnWriteArrayList<>();

    private SessionHost() {
    }

    /**
     * Reads the callback once, at send time, and posts the call to the main looper, so it runs
     * only when the looper is idled. A null callback makes the command a no-op, and a callback
     * captured before release is still used.
     */
    static void send(Consumer<MediaSession.Callback> command) {
        MediaSession.Callback target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                command.accept(target);
            }
        });
    }

    @ForType(MediaSession.class)
    interface SessionDirect {
        @Direct
        void setCallback(MediaSession.Callback callback, Handler handler);

        @Direct
        void setPlaybackState(PlaybackState state);

        @Direct
        void setMetadata(MediaMetadata metadata);

        @Direct
        void release();
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject
        private MediaSession session;

        @Implementation
        protected void setCallback(MediaSession.Callback cb, Handler handler) {
            // The real setter runs first, so the session keeps its own callback. A null callback
            // is not recorded, leaving the last non-null one in place.
            reflector(SessionDirect.class, session).setCallback(cb, handler);
            if (cb != null) {
                callback = cb;
            }
        }

        @Implementation
        protected void setPlaybackState(PlaybackState s) {
            reflector(SessionDirect.class, session).setPlaybackState(s);
            // Kept so a controller constructed later starts from the current state.
            state = s;
            for (MediaController c : controllers) {
                ((ShadowMediaController) Shadow.extract(c)).executeOnPlaybackStateChanged(s);
            }
        }

        @Implementation
        protected void setMetadata(MediaMetadata m) {
            reflector(SessionDirect.class, session).setMetadata(m);
            metadata = m;
            for (MediaController c : controllers) {
                ((ShadowMediaController) Shadow.extract(c)).executeOnMetadataChanged(m);
            }
        }

        @Implementation
        protected void release() {
            // After release, later commands find no callback and are dropped.
            reflector(SessionDirect.class, session).release();
            callback = null;
            state = null;
            metadata = null;
            for (MediaController c : controllers) { // a released session leaves its controllers nothing to show
                ((ShadowMediaController) Shadow.extract(c)).setPlaybackState(null);
                ((ShadowMediaController) Shadow.extract(c)).setMetadata(null);
            }
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject
        private MediaController controller;

        @Implementation
        @Override
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            // A controller created after the session has published starts with that state and
            // metadata instead of nothing.
            setPlaybackState(state);
            setMetadata(metadata);
            controllers.add(controller);
        }

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent event) {
            if (event == null) {
                throw new IllegalArgumentException("KeyEvent may not be null"); // as the framework does
            }
            // Wraps the key in an ACTION_MEDIA_BUTTON intent for onMediaButtonEvent, and returns
            // true even when no callback is set.
            send(cb -> cb.onMediaButtonEvent(
                    new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, event)));
            return true;
        }
    }

    /**
     * Each transport command becomes the matching MediaSession.Callback call through send.
     */
    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @Implementation
        protected void play() {
            send(MediaSession.Callback::onPlay);
        }

        @Implementation
        protected void pause() {
            send(MediaSession.Callback::onPause);
        }

        @Implementation
        protected void stop() {
            send(MediaSession.Callback::onStop);
        }

        @Implementation
        protected void seekTo(long position) {
            // The position is captured now and passed on when the posted task runs.
            send(cb -> cb.onSeekTo(position));
        }

        @Implementation
        protected void skipToNext() {
            send(MediaSession.Callback::onSkipToNext);
        }

        @Implementation
        protected void skipToPrevious() {
            send(MediaSession.Callback::onSkipToPrevious);
        }
    }
}
