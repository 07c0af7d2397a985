/*
 * Bridges a MediaSession and a Playback engine: session commands arrive through sessionCallback,
 * which the owner must register on the session, and become PlaylistManager moves plus play, pause,
 * stop or seek on the engine. In the other direction this handler is the engine's callback, set in
 * the constructor, so state changes, completion and errors are published to the session and
 * reported to the Listener. The current track comes from PlaylistManager and the position from
 * CurrentInfo, both shared singletons.
 */
package am.mube.player.playback;

import am.mube.model.playlist.Content;
import am.mube.player.queue.PlaylistManager;
import am.mube.pref.CurrentInfo;

import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

public final class MediaSessionHandler implements Playback.PlaybackCallback {
    private final Listener callback;
    private final MediaSession session;
    private final Playback playback;
    private final MediaSession.Callback sessionCallback;

    public final void onPlaybackCompleted() {
        // When a track ends without a next item, playback stops with no message, so no error state
        // is published.
        if(PlaylistManager.INSTANCE.playNext()) {
            this.play();
        } else {
            this.stop$default(this, (String)null, 1, (Object)null);
        }

    }

    public final void onStateChanged(int state) {
        this.session.setPlaybackState(this.buildPlaybackState(state));
        updatePlaybackState$default(this, null, 1, null);
    }

    public final void onError(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.updatePlaybackState(msg);
    }

    public final MediaSession.Callback getSessionCallback() {
        return this.sessionCallback;
    }

    // Pause or play depending on the current state, plus pause, skip previous/next and play from media id/search
    private final long computeActions() {
        // Example: while playing the mask holds PAUSE, the skips and play-from actions but not
        // PLAY; when paused or stopped PLAY is added too.
        return (this.playback.isPlaying() ? PlaybackState.ACTION_PAUSE : PlaybackState.ACTION_PLAY) | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_PLAY_FROM_MEDIA_ID | PlaybackState.ACTION_PLAY_FROM_SEARCH;
    }

    public final PlaybackState buildPlaybackState(int state) {
        // The position comes from CurrentInfo rather than the engine, at speed 1.0, with the queue
        // item id from MusicPlayer.
        PlaybackState playbackState = (new android.media.session.PlaybackState.Builder()).setActions(this.computeActions()).setActiveQueueItemId(MusicPlayer.Companion.getActiveQueueItemId()).setState(state, (long) CurrentInfo.Companion.getPosition(), 1.0F).build();
        Intrinsics.checkExpressionValueIsNotNull(playbackState, "PlaybackState.Builder()\n\u2026\n                .build()");
        return playbackState;
    }

    public static void updatePlaybackState$default(MediaSessionHandler handler, String message, int mask, Object unused) {
        // Bit 1 of mask set replaces the message with null.
        if ((mask & 1) != 0) {
            message = null;
        }
        handler.updatePlaybackState(message);
    }

    public final void updatePlaybackState(String message) {
        int position;
        // Position becomes -1 when nothing is loaded and 0 if loaded but CurrentInfo throws; a
        // loaded track at 42000 gives 42000.
        if(this.playback.isLoaded()) {
            position = 0;

            try {
                position = CurrentInfo.Companion.getPosition();
            } catch (Exception e) {
                // keep position at 0 when it cannot be read
            }
        } else {
            position = -1;
        }

        // a state change has published its state and actions already; an error adds its message
        if (message != null) {
            this.session.setPlaybackState((new android.media.session.PlaybackState.Builder()).setActions(this.computeActions()).setErrorMessage(message).setState(PlaybackState.STATE_ERROR, (long)position, 1.0F, SystemClock.elapsedRealtime()).build());
        }
        if(this.playback.isLoaded()) {
            this.callback.onUpdated();
        }

    }

    public static void stop$default(MediaSessionHandler handler, String message, int mask, Object unused) {
        if ((mask & 1) != 0) {
            message = null;
        }
        handler.stop(message);
    }

    /**
     * The engine is stopped and the listener told before updatePlaybackState runs, so its isLoaded
     * check reads the stopped state; a non-null message such as Cannot skip publishes STATE_ERROR.
     */
    public final void stop(String message) {
        this.playback.stop();
        this.callback.onStopped();
        this.updatePlaybackState(message);
    }

    public final void play() {
        Content content = PlaylistManager.INSTANCE.getCurrentContent();
        // With no current content nothing happens: the listener is not told and the session is not
        // activated.
        if (content!=null){
            this.callback.onPlay();
            this.playback.playContent(content);
            this.session.setActive(true);
        }
    }

    public final void pause() {
        if(this.playback.isPlaying()) {
            this.playback.pause();
            this.callback.onStopped();
        }

    }

    public final Playback getPlayback() {
        return this.playback;
    }

    public MediaSessionHandler(Listener callback, MediaSession session, Playback playback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Intrinsics.checkParameterIsNotNull(session, "session");
        Intrinsics.checkParameterIsNotNull(playback, "playback");
        this.callback = callback;
        this.session = session;
        this.playback = playback;
        this.sessionCallback = (MediaSession.Callback)(new MediaSession.Callback() {

            public void onSkipToQueueItem(long index) {
                    // The long id is cast to int, so values above Integer.MAX_VALUE are truncated;
                    // unlike skipping next or previous, no play call follows here.
                    PlaylistManager.INSTANCE.playIndex((int)index);
            }

            public void onPause() {
                MediaSessionHandler.this.pause();
            }

            public void onStop() {
                MediaSessionHandler.this.stop$default(MediaSessionHandler.this, null, 1, null);
            }

            public void onSeekTo(long position) {
                MediaSessionHandler.this.getPlayback().seekTo(position);
            }


            public void onSkipToNext() {
                    // When playNext reports false, playback stops and the session shows an error
                    // state with Cannot skip.
                    if(PlaylistManager.INSTANCE.playNext()) {
                        MediaSessionHandler.this.play();
                    } else {
                        MediaSessionHandler.this.stop("Cannot skip");
                    }

            }

            public void onSkipToPrevious() {
                        if(PlaylistManager.INSTANCE.playPrevious()) {
                            MediaSessionHandler.this.play();
                        } else {
                            MediaSessionHandler.this.stop("Cannot skip");
                        }

            }

            public void onPlay() {
                MediaSessionHandler.this.play();
            }
        });
        // Registered only after every field is set, since onStateChanged and onError read session,
        // playback and callback.
        this.playback.setCallback((Playback.PlaybackCallback)this);
    }

    public interface Listener {
        void onUpdated();

        void onPlay();

        void onStopped();
    }
}
