/*
 * Runs the app's media browser service around one MediaSession, a MusicPlayer, a
 * MediaSessionHandler that joins the two, a notification manager and a stop timer. Each of these
 * is read through a getter whose delegate field was given one of the initializer classes. onCreate
 * wires up the session's callback, flags, activity and token, then subscribes to PlaylistManager.
 * Player and playlist events arrive through the Listener and PlaylistListener callbacks and switch
 * session activity, foreground state and the notification. Stopping playback or receiving a start
 * command rearms a 30-second timer, and when it fires the service stops itself unless the player
 * is playing.
 */
package am.mube.player.player;

import am.mube.model.playlist.Content;
import am.mube.player.notification.NotiManager;
import am.mube.player.playback.MediaButtonReceiver;
import am.mube.player.playback.MediaSessionHandler;
import am.mube.player.playback.MusicPlayer;
import am.mube.player.playback.Playback;
import am.mube.player.queue.PlaylistManager;
import mube.view.activity.MainActivity;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.service.media.MediaBrowserService;

import b.c.b.e_2;
import b.c.b.i;
import b.c.b.j;
import b.c.b.p;
import b.c.b.r;
import b.f.g;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PlayService extends MediaBrowserService
        implements MediaSessionHandler.Listener, PlaylistManager.PlaylistListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Six property descriptors, one per delegated getter, in this index order: playback 0,
     * stopHandler 1, pm 2, noti 3, pi 4, session 5. Each getter reads its own slot.
     */
    static final g[] delegatedProperties = {(g) r.a(new p(r.a(PlayService.class), "playback",
            "getPlayback()Lam/mube/player/playback/MusicPlayer;")),
            (g) r.a(new p(r.a(PlayService.class), "stopHandler",
            "getStopHandler()Lam/mube/player/player/PlayService$Companion$DelayedStopHandler;")),
            (g) r.a(new p(r.a(PlayService.class), "pm", "getPm()Lam/mube/player/playback/MediaSessionHandler;")),
            (g) r.a(new p(r.a(PlayService.class), "noti", "getNoti()Lam/mube/player/notification/NotiManager;")),
            (g) r.a(new p(r.a(PlayService.class), "pi", "getPi()Landroid/app/PendingIntent;")),
            (g) r.a(new p(r.a(PlayService.class), "session", "getSession()Landroid/media/session/MediaSession;"))};

    /**
     * Cleared by DelayedStopHandler just before stopSelf; setPendingStop is the only writer.
     */
    private boolean pendingStop;
    /**
     * Each delegate field is handed the initializer whose invoke() builds that object, and the
     * getter of the same name reads it back through the delegate.
     */
    private final b.b_2 playback$delegate = b.c_2.a((b.c.a.a_2) new PlaybackInitializer());
    private final b.b_2 stopHandler$delegate = b.c_2.a((b.c.a.a_2) new StopHandlerInitializer());
    private final b.b_2 pm$delegate = b.c_2.a((b.c.a.a_2) new PlaybackManagerInitializer());
    private final b.b_2 noti$delegate = b.c_2.a((b.c.a.a_2) NotiManagerProvider.INSTANCE);
    private final b.b_2 pi$delegate = b.c_2.a((b.c.a.a_2) new SessionActivityInitializer());
    private final b.b_2 session$delegate = b.c_2.a((b.c.a.a_2) new SessionInitializer());

    private final class PlaybackInitializer extends j implements b.c.a.a_2 {
        PlaybackInitializer() {
            super(0);
        }

        public final MusicPlayer create() {
            return new MusicPlayer(PlayService.this);
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    private final class StopHandlerInitializer extends j implements b.c.a.a_2 {
        StopHandlerInitializer() {
            super(0);
        }

        public final Companion.DelayedStopHandler create() {
            // The WeakReference keeps a queued stop message from holding the service reachable
            // after it is destroyed.
            return new Companion.DelayedStopHandler(new WeakReference<>(PlayService.this));
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    private final class PlaybackManagerInitializer extends j implements b.c.a.a_2 {
        PlaybackManagerInitializer() {
            super(0);
        }

        public final MediaSessionHandler create() {
            // Building the handler calls getSession() and getPlayback(), so the first getPm() call
            // also brings up the session and the player.
            return new MediaSessionHandler(PlayService.this, PlayService.this.getSession(),
                    (Playback) PlayService.this.getPlayback());
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    private final class SessionActivityInitializer extends j implements b.c.a.a_2 {
        SessionActivityInitializer() {
            super(0);
        }

        public final PendingIntent create() {
            // Tapping the session's UI opens MainActivity. Request code 99 with
            // FLAG_UPDATE_CURRENT reuses the same PendingIntent on a repeat call instead of
            // creating a new one.
            return PendingIntent.getActivity(PlayService.this.getApplicationContext(), 99, new Intent(PlayService.this.getApplicationContext(), MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    private final class SessionInitializer extends j implements b.c.a.a_2 {
        SessionInitializer() {
            super(0);
        }

        public final MediaSession create() {
            // The class's simple name serves as the session's tag.
            return new MediaSession(PlayService.this, PlayService.class.getSimpleName());
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is ignored; the static Companion field is built through this constructor
         * with null.
         */
        public Companion(e_2 marker) {
            this();
        }

        /** Stops the service when it fires while nothing is playing. */
        public static final class DelayedStopHandler extends Handler {
            private final WeakReference<PlayService> service;

            public DelayedStopHandler(WeakReference<PlayService> service) {
                super();
                i.b(service, "service");
                this.service = service;
            }

            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                PlayService playService = service.get();
                // Any message triggers this check, whatever its what value. If the service is gone
                // or the player is playing again, the message is dropped and the service keeps
                // running.
                if (playService != null && !playService.getPlayback().isPlaying()) {
                    playService.setPendingStop(false);
                    playService.stopSelf();
                }
            }
        }
    }

    public final void setPendingStop(boolean z) {
        this.pendingStop = z;
    }

    public final boolean isCommandIntent(Intent intent) {
        // A null intent yields a null action here instead of being dereferenced.
        return i.a((Object) "am.mube.mediabrowserservice.ACTION_CMD", (Object) (intent != null ? intent.getAction() : null));
    }

    @Override
    public void onPlay() {
        getSession().setActive(true);
        // Cancels any pending delayed stop, so a timer armed by an earlier onStopped cannot end
        // the service mid-playback.
        getStopHandler().removeCallbacksAndMessages(null);
        // Starting the service explicitly keeps it alive on its own, apart from bound clients.
        // This also enters onStartCommand, which rearms the 30-second timer, but the handler then
        // sees isPlaying() and does nothing.
        startService(new Intent(getApplicationContext(), PlayService.class));
    }

    @Override
    public void onStopped() {
        getSession().setActive(false);
        getStopHandler().removeCallbacksAndMessages(null);
        // stop the service after 30 seconds unless playback starts again
        getStopHandler().sendEmptyMessageDelayed(0, 30000L);
        // Passing true also removes the notification. The service itself lives on until the timer
        // fires.
        stopForeground(true);
    }

    @Override
    public void onUpdated() {
        // Hands this service to NotiManager.start on each update callback from the session
        // handler.
        getNoti().start(this);
    }

    public final MusicPlayer getPlayback() {
        b.b_2 lazy = this.playback$delegate;
        g property = delegatedProperties[0];
        // The cast relies on PlaybackInitializer producing a MusicPlayer, and each getter below
        // follows the same pattern with its own initializer.
        return (MusicPlayer) lazy.a();
    }

    public final Companion.DelayedStopHandler getStopHandler() {
        b.b_2 lazy = this.stopHandler$delegate;
        g property = delegatedProperties[1];
        return (Companion.DelayedStopHandler) lazy.a();
    }

    public final MediaSessionHandler getPm() {
        b.b_2 lazy = this.pm$delegate;
        g property = delegatedProperties[2];
        return (MediaSessionHandler) lazy.a();
    }

    public final NotiManager getNoti() {
        b.b_2 lazy = this.noti$delegate;
        g property = delegatedProperties[3];
        return (NotiManager) lazy.a();
    }

    private final PendingIntent getPi() {
        b.b_2 lazy = this.pi$delegate;
        g property = delegatedProperties[4];
        return (PendingIntent) lazy.a();
    }

    public final MediaSession getSession() {
        b.b_2 lazy = this.session$delegate;
        g property = delegatedProperties[5];
        return (MediaSession) lazy.a();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MediaSession token = getSession();
        MediaSession.Token sessionToken = token.getSessionToken();
        if (sessionToken != null) {
            // The token is given to MediaBrowserService so that connecting browser clients are
            // bound to this session.
            setSessionToken(sessionToken);
        }
        // Transport and media-button commands received by the session go to the
        // MediaSessionHandler's callback. The flags on the next line declare that the session
        // handles both kinds.
        token.setCallback(getPm().getSessionCallback());
        token.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        token.setSessionActivity(getPi());
        // Called before anything plays, so the session has a playback state from the start.
        getPm().updatePlaybackState(null);
        try {
            // NotiManager receives only a weak reference to the service.
            NotiManager.Companion.setService(new WeakReference<PlayService>(this));
        } catch (Exception e) {
            // the notification code may throw RemoteException without declaring it
            if (e instanceof RemoteException) {
                // A RemoteException becomes an unchecked IllegalStateException that aborts
                // onCreate. Any other exception is rethrown unchanged. Either way the listener
                // registration below is skipped.
                throw new IllegalStateException("Could not create a MediaNotification.");
            }
            throw e;
        }
        // Registering last means playlist callbacks only arrive once the session and handler are
        // set up; onDestroy removes the listener again.
        PlaylistManager.INSTANCE.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the session can no longer be used to publish state or metadata.
        getSession().release();
        PlaylistManager.INSTANCE.removeListener(this);
    }

    @Override
    public MediaBrowserService.BrowserRoot onGetRoot(String str, int clientUid, Bundle bundle) {
        i.b(str, "clientPkg");
        // Every client gets a root, with its own package name as the root id and no extras, so no
        // caller is refused.
        return new MediaBrowserService.BrowserRoot(str, null);
    }

    @Override
    public void onLoadChildren(String str, MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result) {
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        String str;
        // A null intent arrives when the system restarts this sticky service. It skips command
        // handling and only rearms the stop timer.
        if (intent != null) {
            if (intent != null) {
                str = intent.getStringExtra("NAME");
            } else {
                str = null;
            }
            String action = intent != null ? intent.getAction() : null;
            if (action != null) {
                // Example: action am.mube.mediabrowserservice.ACTION_CMD with extra NAME=PAUSE
                // pauses through the handler, and any other NAME value is ignored. Any other
                // action, or no action at all, is treated as a media-button intent whose key event
                // is passed to the session.
                if (!action.equals("am.mube.mediabrowserservice.ACTION_CMD")) {
                    MediaButtonReceiver.Companion.extractKeyEvent(getSession(), intent);
                } else if (str != null) {
                    if (str.equals("PAUSE")) {
                        getPm().pause();
                    }
                }
            } else {
                MediaButtonReceiver.Companion.extractKeyEvent(getSession(), intent);
            }
        }
        // Every start command restarts the 30-second countdown. START_STICKY asks the system to
        // recreate the service, with a null intent, if it is killed.
        getStopHandler().removeCallbacksAndMessages(null);
        getStopHandler().sendEmptyMessageDelayed(0, 30000L);
        return START_STICKY;
    }

    @Override
    public void onIndexChanged(int i) {
        // Any change of the current playlist index starts playback through the handler; the index
        // argument itself is not read here.
        getPm().play();
    }

    @Override
    public void onMetadataChanged(MediaMetadata mediaMetadata) {
        i.b(mediaMetadata, "metaData");
        // Controllers see the new metadata first, then the current content, if any, is saved
        // through its savePref.
        getSession().setMetadata(mediaMetadata);
        Content currentContent = PlaylistManager.INSTANCE.getCurrentContent();
        if (currentContent != null) {
            currentContent.savePref();
        }
    }
}
