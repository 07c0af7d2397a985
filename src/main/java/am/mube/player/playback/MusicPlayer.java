/*
 * Drives one static MediaPlayer shared by every MusicPlayer behind the Playback interface,
 * handling loading, starting, pausing, seeking, audio focus and headphone-unplug events.
 * playContent resets the player, picks the local path or the stream path, and calls prepareAsync;
 * onPrepared then calls resumePlayback, which starts playback only while the static ready flag is
 * set. Focus changes go into the static focusState and then into resumePlayback, which pauses,
 * ducks the volume or restarts. Load and player errors retry through sessionRetryCount up to 10
 * times, then download the content again or drop it from PlaylistManager; a successful prepare
 * sets the count back to 0. All static state, including the player, is shared across instances and
 * reached through the SharedState held in Companion.
 */
package am.mube.player.playback;

import am.mube.model.playlist.Content;
import am.mube.player.player.PlayService;
import am.mube.player.queue.PlaylistManager;
import am.mube.pref.CurrentInfo;
import am.mube.utils.ContentDownloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import b.c.b.i;
import b.c.b.j;
import b.c.b.p;
import b.c.b.r;
import b.f.g;
import b.h.n;
import b.k;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rx.c.e_2;
import rx.g_2;
import rx.schedulers.Schedulers;

/**
 * Callers attach a PlaybackCallback with setCallback; every state change, completion and error is
 * reported through it, and a null listener just means nothing is told.
 */
public final class MusicPlayer implements Playback,
        AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener {

    /**
     * Playback state code, 0 until the first setState. Inside this class stop sets 1, pause sets
     * 2, a started player gives 3, and a pending prepare or seek gives 6; isPlaying also accepts
     * 8, which nothing here assigns.
     */
    private int state;
    private final Context context;
    private Playback.PlaybackCallback listener;
    /**
     * Provider built in the constructor from AudioManagerProvider and read only through
     * getAudioManager.
     */
    private final b.b_2 audioManagerProvider;
    private final b.b_2 noisyFilterProvider;
    /**
     * Single-thread executor that runs the repeating progress task created in startProgressTimer.
     */
    private final ScheduledExecutorService scheduler;
    /**
     * Wraps its own single-thread executor, separate from progressScheduler, and is passed into
     * the seekTo, playContent and onSeekComplete chains.
     */
    private final g_2 playerScheduler;
    private final g_2 progressScheduler;
    /**
     * Progress task scheduled most recently; startProgressTimer cancels it before it schedules the
     * next one.
     */
    private ScheduledFuture<?> progressTask;

    /**
     * Result of the provider built from AudioManagerProvider, which asks the context for
     * Context.AUDIO_SERVICE; callers here check for null before using it.
     */
    public final AudioManager getAudioManager() {
        b.b_2 provider = this.audioManagerProvider;
        g property = MusicPlayer.delegatedProperties[0];
        return (AudioManager) provider.a();
    }

    private final IntentFilter getNoisyFilter() {
        b.b_2 provider = this.noisyFilterProvider;
        g property = MusicPlayer.delegatedProperties[1];
        return (IntentFilter) provider.a();
    }

    public final ScheduledExecutorService getScheduler() {
        return this.scheduler;
    }

    /**
     * Does nothing while focusState already equals FOCUSED, so calling playContent again does not
     * request focus a second time.
     */
    private final void requestFocus() {
        if (MusicPlayer.getFocusState() != FocusState.FOCUSED.getCode()) {
            // Asks for permanent music-stream focus with this object as the listener, and marks
            // FOCUSED only when checkFocusGranted accepts the result. Without an AudioManager it
            // returns null and leaves focusState as it was.
            final class AudioFocusRequest extends j implements b.c.a.a_2 {
                AudioFocusRequest() {
                    super(0);
                }

                public final kotlin.Unit request() {
                    AudioManager manager = MusicPlayer.this.getAudioManager();
                    kotlin.Unit result;
                    if (manager != null) {
                        int requestResult = manager.requestAudioFocus(
                                (AudioManager.OnAudioFocusChangeListener) MusicPlayer.this,
                                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        if (MusicPlayer.checkFocusGranted(MusicPlayer.this, requestResult)) {
                            MusicPlayer.Companion.setFocusState(FocusState.FOCUSED.getCode());
                        }
                        result = k.a;
                    } else {
                        result = null;
                    }
                    return result;
                }

                @Override
                public Object invoke() {
                    return request();
                }
            }
            c.a.a.r.a(null, (b.c.a.a_2) (new AudioFocusRequest()), 1, null);
        }

    }

    /**
     * Abandons focus even when it was never held, but sets NO_FOCUS_NO_DUCK only when
     * abandonAudioFocus returned 1 and focus had been FOCUSED beforehand.
     */
    private final void abandonFocus() {
        boolean focused = this.isFocused(FocusState.FOCUSED);
        AudioManager manager = this.getAudioManager();
        Integer result = manager != null
                ? Integer.valueOf(manager.abandonAudioFocus((AudioManager.OnAudioFocusChangeListener) this)) : null;
        // A null result (no AudioManager) never equals 1, so focusState stays unchanged in that
        // case.
        if (i.a(result, Integer.valueOf(1)) & focused) {
            MusicPlayer.setFocusState(FocusState.NO_FOCUS_NO_DUCK.getCode());
        }

    }

    /**
     * resumePlayback and seekTo both call this; any exception from registerReceiver is swallowed.
     */
    private final void registerNoisyReceiver() {
        try {
            this.context.registerReceiver(MusicPlayer.getNoisyReceiver(), this.getNoisyFilter());
        } catch (Exception ignored) {
        }

    }

    /**
     * Exceptions are swallowed, for example the IllegalArgumentException that Android throws when
     * the receiver is not registered, so stop is safe to call more than once.
     */
    private final void unregisterNoisyReceiver() {
        try {
            this.context.unregisterReceiver(MusicPlayer.getNoisyReceiver());
        } catch (Exception ignored) {
        }

    }

    public final int getState() {
        return this.state;
    }

    /**
     * Notifies the listener on every call, including when the new value equals the old one.
     */
    public final void setState(int newState) {
        this.state = newState;
        PlaybackCallback callback = this.getListener();
        if (callback != null) {
            callback.onStateChanged(newState);
        }

    }

    public final boolean isInState(int expected) {
        return this.state == expected;
    }

    @Override
    public boolean isLoaded() {
        // Only the initial 0 counts as unloaded, so a stopped player (state 1) still reports
        // loaded.
        return this.state != 0;
    }

    @Override
    public boolean isPlaying() {
        // True for states 3, 6 and 8, so a prepare or seek that is still pending already counts as
        // playing.
        return this.state == 3 | this.state == 6 | this.state == 8;
    }

    @Override
    public void seekTo(final long position) {
        // Works on the shared static player, not on a player passed in, and prints any error
        // instead of reporting it to the listener.
        rx.d_2.a(player)
                .a((rx.c.b_2) new rx.c.b_2() {
                    public final void call(MediaPlayer mediaPlayer) {
                        // A paused or not yet started player is not moved here. The target is
                        // stored instead, and resumePlayback seeks to it when it resumes from
                        // state 2.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.seekTo((int) position);
                        } else {
                            MusicPlayer.setSeekTarget((int) position); // where playing resumes
                            CurrentInfo.Companion.setPosition((int) position);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        call((MediaPlayer) o);
                    }
                })
                .a((rx.c.b_2) new rx.c.b_2() {
                    public final void call(MediaPlayer mediaPlayer) {
                        // Registers the noisy receiver after every seek request, whether or not
                        // the player is running.
                        MusicPlayer.attachNoisyReceiver(MusicPlayer.this);
                    }

                    @Override
                    public void call(Object o) {
                        call((MediaPlayer) o);
                    }
                })
                .b(playerScheduler)
                .b((rx.c.b_2) new rx.c.b_2() {
                    public final void call(MediaPlayer mediaPlayer) {
                        // Sends the current state again even though seekTo itself does not change
                        // it.
                        PlaybackCallback callback = MusicPlayer.this.getListener();
                        if (callback != null) {
                            callback.onStateChanged(MusicPlayer.this.getState());
                        }
                    }

                    @Override
                    public void call(Object o) {
                        call((MediaPlayer) o);
                    }
                }, (rx.c.b_2) new rx.c.b_2() {
                    public final void call(Throwable error) {
                        error.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        call((Throwable) o);
                    }
                });
    }

    @Override
    public void playContent(final Content content) {
        // Throws when content is null, before any state changes.
        i.b(content, "content");
        // Sets ready first, so that when prepare finishes, onPrepared's call to resumePlayback
        // really starts the player; the error retries below come back through here and set it
        // again.
        setReady(true);
        requestFocus();
        // Paused on the same id: resumePlayback sees state 2 and ready true, seeks to seekTarget
        // and sets state 6, and onSeekComplete then starts the player and sets 3. Any other case
        // reloads from scratch.
        if (state == 2 & i.a((Object) getCurrentId(), (Object) content.get_id())) {
            resumePlayback();
        } else {
            try {
                // Marked 6 before the load, so isPlaying is already true while data is still being
                // prepared.
                setState(6);
                rx.d_2.a(content)
                        .b(playerScheduler)
                        .a((rx.c.b_2) new rx.c.b_2() {
                            public final void call(Content item) {
                                // Reset is needed because setDataSource is only accepted by a
                                // player in its idle state, and the shared player may still hold
                                // the previous track.
                                player.reset();
                            }

                            @Override
                            public void call(Object o) {
                                call((Content) o);
                            }
                        })
                        .a((rx.c.b_2) new rx.c.b_2() {
                            public final void call(Content item) {
                                // Records the id as current before the load can fail, so the
                                // paused-same-id check and getActiveQueueItemId already see the
                                // new content.
                                MusicPlayer.Companion.setCurrentId(content.get_id());
                            }

                            @Override
                            public void call(Object o) {
                                call((Content) o);
                            }
                        })
                        .a((rx.c.b_2) new rx.c.b_2() {
                            public final void call(Content item) {
                                // Listeners are attached again on every load; reset does not
                                // remove them, so this simply points the shared player at this
                                // instance.
                                MusicPlayer.this.configurePlayer();
                            }

                            @Override
                            public void call(Object o) {
                                call((Content) o);
                            }
                        })
                        .b((e_2) new e_2() {
                            @Override
                            public Object a(Object o) {
                                return call((Content) o);
                            }

                            // Prefers the local file and falls back to the stream path
                            public final String call(Content item) {
                                // A null or empty local path counts as no local file, and the
                                // stream path is used instead.
                                String localPath = content.getLPath();
                                return (localPath == null || localPath.length() == 0)
                                        ? content.getSPath() : content.getLPath();
                            }
                        })
                        .a((rx.c.b_2) new rx.c.b_2() {
                            public final void call(String path) {
                                try {
                                    // A null path fails this check and goes to
                                    // setDataSource(String), and the error handler below deals
                                    // with what follows. Otherwise the "/storage/" check decides
                                    // between the parsed Uri with the context and the plain string
                                    // form.
                                    if (path != null ? n.a(path, "/storage/", false, 2, null) : false) {
                                        player.setDataSource(MusicPlayer.this.getContext(), Uri.parse(path));
                                    } else {
                                        player.setDataSource(path);
                                    }
                                } catch (Throwable thrown) {
                                    // sneakyThrow always throws, so this throw is never reached.
                                    // It lets setDataSource's checked IOException leave the
                                    // callback and reach the error handler.
                                    throw MusicPlayer.<RuntimeException>sneakyThrow(thrown);
                                }
                            }

                            @Override
                            public void call(Object o) {
                                call((String) o);
                            }
                        })
                        .b((rx.c.b_2) new rx.c.b_2() {
                            public final void call(String path) {
                                // Asynchronous prepare: playback begins later in onPrepared, not
                                // here.
                                player.prepareAsync();
                            }

                            @Override
                            public void call(Object o) {
                                call((String) o);
                            }
                        }, (rx.c.b_2) new rx.c.b_2() {
                            public final void call(Throwable error) {
                                // Retry budget is shared with onError and is cleared only by a
                                // successful onPrepared. Example: with the counter at 3 and no
                                // local file, it becomes 4 and playContent runs again.
                                boolean underLimit = SharedState.readSessionRetries(Companion) < 10;
                                String localPath = content.getLPath();
                                // Once the budget is used up and there is no local file, control
                                // falls to the else branch and from there to the removal branch at
                                // its end.
                                if ((localPath == null || localPath.length() == 0) & underLimit) {
                                    SharedState.writeSessionRetries(Companion,
                                            SharedState.readSessionRetries(Companion) + 1);
                                    MusicPlayer.this.playContent(content);
                                } else {
                                    String storedPath = content.getLPath();
                                    if (storedPath != null && storedPath.length() > 0) {
                                        // A local file longer than 10 bytes gets the retry; a
                                        // shorter or missing file, or a used-up budget, clears the
                                        // local path, plays again from the stream, and starts a
                                        // fresh download.
                                        if (new File(content.getLPath()).length() > 10
                                                & SharedState.readSessionRetries(Companion) < 10) {
                                            player.reset();
                                            SharedState.writeSessionRetries(Companion,
                                                    SharedState.readSessionRetries(Companion) + 1);
                                            MusicPlayer.this.playContent(content);
                                        } else {
                                            // Local file is unusable: stream it and fetch it again
                                            content.setLPath(null);
                                            MusicPlayer.this.playContent(content);
                                            ContentDownloader.INSTANCE.download(
                                                    MusicPlayer.this.getContext(), content);
                                        }
                                    } else {
                                        // Content with neither a working stream nor a local file
                                        // is dropped from the queue, and playback moves on to the
                                        // next item.
                                        PlaylistManager.INSTANCE.removeContentById(content.get_id());
                                        PlaylistManager.INSTANCE.playNext();
                                    }
                                }
                                error.printStackTrace();
                            }

                            @Override
                            public void call(Object o) {
                                call((Throwable) o);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void stop() {
        // The order matters: the position is saved while the player still holds it, and
        // resetPlayer(true) comes last because it empties the player.
        this.setState(1);
        this.savePosition();
        this.abandonFocus();
        this.unregisterNoisyReceiver();
        this.resetPlayer(true);
    }

    @Override
    public void pause() {
        // The state is set before player.pause so listeners already see 2. The position saved next
        // becomes the seekTarget that resumePlayback seeks back to.
        this.setState(2);
        player.pause();
        this.savePosition();
        // Releasing focus here means a later focus gain does not restart a track the user paused,
        // since ready stays false.
        this.abandonFocus();
    }

    @Override
    public void setCallback(PlaybackCallback callback) {
        this.listener = callback;
    }

    public PlaybackCallback getListener() {
        return this.listener;
    }

    public final void configurePlayer() {
        // Asks the player to hold a wake lock of this mode while it plays.
        player.setWakeMode(this.context.getApplicationContext(), 32);
        player.setOnPreparedListener((MediaPlayer.OnPreparedListener) this);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener((MediaPlayer.OnCompletionListener) this);
        player.setOnErrorListener((MediaPlayer.OnErrorListener) this);
        player.setOnSeekCompleteListener((MediaPlayer.OnSeekCompleteListener) this);
    }

    public final void resumePlayback() {
        // Playing while focus is fully lost: the player is paused instead of started, and the else
        // branch is skipped.
        boolean notGranted = this.state == 3 & MusicPlayer.getFocusState() == FocusState.NO_FOCUS_NO_DUCK.getCode();
        if (notGranted) {
            this.pause();
        } else {
            // Registered again on every call; registerNoisyReceiver ignores failures.
            this.registerNoisyReceiver();
            // Ducked focus plays at 0.2 volume; focus held or lost in any other way gives full
            // volume 1.0.
            if (MusicPlayer.getFocusState() == FocusState.NO_FOCUS_CAN_DUCK.getCode()) {
                player.setVolume(0.2F, 0.2F);
            } else {
                player.setVolume(1.0F, 1.0F);
            }

            // Nothing is started unless ready was set by playContent or by a duck-while-playing
            // focus loss, and the flag is cleared after one use. Example: while paused, a focus
            // gain only restores volume and leaves state 2.
            if (MusicPlayer.isReady()) {
                // Paused: seek to the saved target and let onSeekComplete start the player. Any
                // other state, such as 6 after prepare, starts at once.
                if (this.state == 2) {
                    player.seekTo(MusicPlayer.getSeekTarget());
                    this.setState(6);
                } else {
                    player.start();
                    this.setState(3);
                }

                MusicPlayer.setReady(false);
            }
        }

        // Reports the state once more, also on paths where setState was not called.
        PlaybackCallback callback = this.getListener();
        if (callback != null) {
            callback.onStateChanged(this.state);
        }

    }

    /**
     * True only when the request result equals AudioManager.AUDIOFOCUS_GAIN.
     */
    public static final boolean checkFocusGranted(MusicPlayer $receiver, int focus) {
        return $receiver.isStatePlaying(focus);
    }

    private final boolean isStatePlaying(int result) {
        return result == AudioManager.AUDIOFOCUS_GAIN;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        int code;
        if (this.isGainEvent(focusChange)) {
            code = FocusState.FOCUSED.getCode();
        } else if (this.isLossEvent(focusChange)) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // While playing, a duckable loss sets ready, so resumePlayback calls start
                    // again at the lowered 0.2 volume and keeps state 3.
                    if (this.isInState(3)) {
                        MusicPlayer.Companion.setReady(true);
                    }
                    code = FocusState.NO_FOCUS_CAN_DUCK.getCode();
                    break;
                default:
                    // AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT both end up here. If the
                    // player is in state 3, resumePlayback then pauses it.
                    code = FocusState.NO_FOCUS_NO_DUCK.getCode();
                    break;
            }
        } else {
            code = MusicPlayer.Companion.getFocusState();
        }
        MusicPlayer.Companion.setFocusState(code);

        this.resumePlayback();
    }

    /**
     * Only AUDIOFOCUS_GAIN counts; transient gain constants fall to the default and return false.
     */
    public final boolean isGainEvent(int focusChange) {
        boolean result;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * True for the three loss constants handled by the switch in onAudioFocusChange.
     */
    public final boolean isLossEvent(int focusChange) {
        boolean result;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        PlaybackCallback callback = this.getListener();
        if (callback != null) {
            callback.onPlaybackCompleted();
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        i.b(mp, "mp");
        // The retry logic runs only for a nonzero extra code. The listener is told about every
        // error either way.
        if (extra != 0) {
            Content content = PlaylistManager.INSTANCE.getCurrentContent();
            if (content != null) {
                // This uses PlaylistManager's current content rather than the id recorded here.
                // Unlike playContent's handler, a stream with a used-up budget is dropped straight
                // away.
                if ((content.getLPath() == null || content.getLPath().length() == 0)) {
                    if (SharedState.readSessionRetries(Companion) < 10) {
                        SharedState.writeSessionRetries(Companion, SharedState.readSessionRetries(Companion) + 1);
                        playContent(content);
                    } else {
                        PlaylistManager.INSTANCE.removeContentById(content.get_id());
                        PlaylistManager.INSTANCE.playNext();
                    }
                } else if ((new File(content.getLPath()).length() > 10 & SharedState.readSessionRetries(Companion) < 10)) {
                    mp.reset();
                    SharedState.writeSessionRetries(Companion, SharedState.readSessionRetries(Companion) + 1);
                    playContent(content);
                } else {
                    // Clearing the local path makes the retry use the stream path while the
                    // download fetches the file again.
                    content.setLPath(null);
                    playContent(content);
                    ContentDownloader.INSTANCE.download(this.context, content);
                }
            }
        }

        PlaybackCallback callback = this.getListener();
        if (callback != null) {
            callback.onError("Player Error: " + what + ", " + extra);
        }

        // Returning true tells MediaPlayer the error was handled, so onCompletion is not called as
        // a result.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Runs with ready set by playContent and state 6, so this calls start and moves to state
        // 3.
        this.resumePlayback();
        this.savePosition();
        // Starts the progress timer with the 500 ms default interval.
        startProgressTimer$default(this, 0L, 1, null);
        // A successful prepare clears the retry budget for the next load.
        SharedState.writeSessionRetries(Companion, 0);
        // Stores the track duration through setRetryCount; duration() reads this value back.
        Companion.setRetryCount(mediaPlayer != null ? mediaPlayer.getDuration() : 0);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        i.b(mp, "mp");
        // Records the position where the seek landed before deciding whether to start.
        rx.d_2.a(mp)
                .a((rx.c.b_2) new rx.c.b_2() {
                    public final void call(MediaPlayer mediaPlayer) {
                        CurrentInfo.Companion.setPosition(mediaPlayer.getCurrentPosition());
                    }

                    @Override
                    public void call(Object o) {
                        call((MediaPlayer) o);
                    }
                })
                .a((rx.c.b_2) new rx.c.b_2() {
                    public final void call(MediaPlayer mediaPlayer) {
                        // Only a seek begun by resumePlayback from pause (state 6) starts
                        // playback; a seek during normal play leaves the state alone.
                        if (MusicPlayer.this.isInState(6)) {
                            mediaPlayer.start();
                            // Written straight to the field without setState, so the step below
                            // reports the new state once.
                            MusicPlayer.this.state = 3;
                        }
                    }

                    @Override
                    public void call(Object o) {
                        call((MediaPlayer) o);
                    }
                })
                .b(playerScheduler)
                .b((rx.c.b_2) new rx.c.b_2() {
                    public final void call(MediaPlayer mediaPlayer) {
                        PlaybackCallback callback = MusicPlayer.this.getListener();
                        if (callback != null) {
                            callback.onStateChanged(MusicPlayer.this.getState());
                        }
                    }

                    @Override
                    public void call(Object o) {
                        call((MediaPlayer) o);
                    }
                }, (rx.c.b_2) new rx.c.b_2() {
                    public final void call(Throwable error) {
                        error.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        call((Throwable) o);
                    }
                });
    }

    /**
     * seekTarget takes the live position first; SavePosition then copies seekTarget into
     * CurrentInfo.
     */
    public void savePosition() {
        setSeekTarget(player.getCurrentPosition());
        c.a.a.r.a(null, (b.c.a.a_2) SavePosition.INSTANCE, 1, null);
    }

    /**
     * With false this does nothing; stop always passes true.
     */
    public final void resetPlayer(boolean reset) {
        if (reset) {
            player.reset();
        }

    }

    public final void startProgressTimer(final long interval) {
        // The state is read once here, when the method is called, and later steps see only that
        // value.
        rx.d_2.a(Integer.valueOf(this.state))
                .b(this.progressScheduler)
                .a((rx.c.b_2) new rx.c.b_2() {
                    public final void call(Integer currentState) {
                        // cancel(false) lets a tick that is already running finish, but stops
                        // further ticks of the old task.
                        ScheduledFuture<?> task = MusicPlayer.this.getProgressTask();
                        if (task != null) {
                            task.cancel(false);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        call((Integer) o);
                    }
                })
                .a((rx.c.b_2) new rx.c.b_2() {
                    public final void call(Integer currentState) {
                        // Ticks with fixed delay. Each tick calls back into this method through
                        // the default helper, which cancels this task and schedules a new 500 ms
                        // one, so only the first period uses the interval given.
                        MusicPlayer.this.setProgressTask(MusicPlayer.this.getScheduler().scheduleWithFixedDelay(
                                (Runnable) (new Runnable() {
                                    @Override
                                    public final void run() {
                                        startProgressTimer$default(MusicPlayer.this, 0L, 1, null);
                                    }
                                }), interval, interval, TimeUnit.MILLISECONDS));
                    }

                    @Override
                    public void call(Object o) {
                        call((Integer) o);
                    }
                })
                .b((rx.c.b_2) new rx.c.b_2() {
                    public final void call(Integer currentState) {
                        // The position is stored only when the state was 3 at call time. A
                        // position of 0 leaves the stored target as it was.
                        if (i.a(currentState, Integer.valueOf(3))) {
                            int position = player.getCurrentPosition();
                            if (position > 0) {
                                MusicPlayer.Companion.setSeekTarget(position);
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        call((Integer) o);
                    }
                }, (rx.c.b_2) new rx.c.b_2() {
                    public final void call(Throwable error) {
                        error.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        call((Throwable) o);
                    }
                });
    }

    /**
     * Bit 1 of mask replaces interval with 500 ms. Example: (player, 0L, 1, null) runs
     * startProgressTimer(500).
     */
    public static void startProgressTimer$default(MusicPlayer musicPlayer, long interval, int mask, Object unused) {
        if ((mask & 1) != 0) {
            interval = 500L;
        }

        musicPlayer.startProgressTimer(interval);
    }

    /**
     * Throws when focused is null; otherwise compares its code with the static focusState.
     */
    public final boolean isFocused(FocusState focused) {
        i.b(focused, "focused");
        return MusicPlayer.getFocusState() == focused.getCode();
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Throws when context is null. The audio manager and the noisy filter are only reached through
     * providers built here, and each executor created here is single-threaded.
     */
    public MusicPlayer(Context context) {
        i.b(context, "context");
        this.context = context;

        final class AudioManagerProvider extends j implements b.c.a.a_2 {
            AudioManagerProvider() {
                super(0);
            }

            public final AudioManager provide() {
                // Looked up from the context at the time the provider is invoked.
                Object obj = MusicPlayer.this.getContext().getSystemService(Context.AUDIO_SERVICE);
                return (AudioManager) obj;
            }

            @Override
            public Object invoke() {
                return provide();
            }
        }

        this.audioManagerProvider = b.c_2.a((b.c.a.a_2) (new AudioManagerProvider()));

        final class NoisyProvider extends j implements b.c.a.a_2 {
            NoisyProvider() {
                super(0);
            }

            public final IntentFilter createFilter() {
                // Matches the broadcast Android sends when audio output is about to become noisy,
                // for example when headphones are unplugged.
                return new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
            }

            @Override
            public Object invoke() {
                return createFilter();
            }
        }

        this.noisyFilterProvider = b.c_2.a((b.c.a.a_2) (new NoisyProvider()));
        ScheduledExecutorService e = Executors.newSingleThreadScheduledExecutor();
        i.a((Object) e, "Executors.newSingleThreadScheduledExecutor()");
        this.scheduler = e;
        // Work given to this scheduler runs in order on its own thread, apart from progress work.
        g_2 sp = new g_2(Schedulers.from((Executor) Executors.newSingleThreadExecutor()));
        i.a((Object) sp, "Schedulers.from(Executor\u2026ewSingleThreadExecutor())");
        this.playerScheduler = sp;
        g_2 pr = new g_2(Schedulers.from((Executor) Executors.newSingleThreadExecutor()));
        i.a((Object) pr, "Schedulers.from(Executor\u2026ewSingleThreadExecutor())");
        this.progressScheduler = pr;
    }

    /**
     * Static entry point used by the seekTo chain to reach the private registerNoisyReceiver.
     */
    public static final void attachNoisyReceiver(MusicPlayer musicPlayer) {
        musicPlayer.registerNoisyReceiver();
    }

    public final ScheduledFuture<?> getProgressTask() {
        return this.progressTask;
    }

    public final void setProgressTask(ScheduledFuture<?> pt) {
        this.progressTask = pt;
    }

    // Rethrows checked exceptions from callbacks that cannot declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so thrown leaves as it is, checked or not,
        // without a throws clause.
        throw (T) thrown;
    }

    public static final void setCurrentId(String id) {
        currentId = id;
    }

    public static final void setReady(boolean value) {
        ready = value;
    }

    public static final void setFocusState(int value) {
        focusState = value;
    }

    public static final void setRetryCount(int value) {
        retryCount = value;
    }

    public static final void setSeekTarget(int value) {
        seekTarget = value;
    }

    /**
     * Written only through SharedState.writeSessionRetries, by the error paths and onPrepared.
     */
    public static final void setSessionRetryCount(int value) {
        sessionRetryCount = value;
    }

    public static final boolean isReady() {
        return ready;
    }

    public static final int getFocusState() {
        return focusState;
    }

    public static final String getCurrentId() {
        return currentId;
    }

    public static final int getRetryCount() {
        return retryCount;
    }

    public static final int getSeekTarget() {
        return seekTarget;
    }

    public static final long getStartTime() {
        return startTime;
    }

    public static final int getSessionRetryCount() {
        return sessionRetryCount;
    }

    public static final MediaPlayer getPlayer() {
        return player;
    }

    /**
     * Returns the duration stored by onPrepared through setRetryCount, or 0 before the first
     * prepare.
     */
    public static final int duration() {
        return getRetryCount();
    }

    /**
     * Reads the live position of the shared player, whatever its state.
     */
    public static final int position() {
        return player.getCurrentPosition();
    }

    public static final MediaPlayer mediaPlayer() {
        return getPlayer();
    }

    public static final BroadcastReceiver getNoisyReceiver() {
        return noisyReceiver;
    }

    /**
     * Single shared instance passed on by savePosition; it copies seekTarget into CurrentInfo's
     * position.
     */
    private static final class SavePosition extends j implements b.c.a.a_2 {
        static final SavePosition INSTANCE = new SavePosition();

        SavePosition() {
            super(0);
        }

        public final kotlin.Unit save() {
            CurrentInfo.Companion.setPosition(MusicPlayer.Companion.getSeekTarget());
            return k.a;
        }

        @Override
        public Object invoke() {
            return save();
        }
    }

    /**
     * Forwards every call to MusicPlayer's static fields, so all instances and outside callers
     * share a single playback state through Companion.
     */
    public static final class SharedState {
        private SharedState() {
        }

        public SharedState(b.c.b.e_2 marker) {
            this();
        }

        private final void setSessionRetryCount(int value) {
            MusicPlayer.setSessionRetryCount(value);
        }

        public final void setCurrentId(String value) {
            i.b(value, "<set-?>");
            MusicPlayer.setCurrentId(value);
        }

        public final void setFocusState(int value) {
            MusicPlayer.setFocusState(value);
        }

        public final boolean isReady() {
            return MusicPlayer.isReady();
        }

        public final void setReady(boolean value) {
            MusicPlayer.setReady(value);
        }

        public final int getFocusState() {
            return MusicPlayer.getFocusState();
        }

        public final String getCurrentId() {
            return MusicPlayer.getCurrentId();
        }

        public final void setRetryCount(int value) {
            MusicPlayer.setRetryCount(value);
        }

        public final int getSeekTarget() {
            return MusicPlayer.getSeekTarget();
        }

        public final void setSeekTarget(int value) {
            MusicPlayer.setSeekTarget(value);
        }

        public final int getRetryCount() {
            return MusicPlayer.getRetryCount();
        }

        public final long getStartTime() {
            return MusicPlayer.getStartTime();
        }

        private final int getSessionRetryCount() {
            return MusicPlayer.getSessionRetryCount();
        }

        /**
         * Static access to the private retry count, used by the retry logic in playContent and
         * onError.
         */
        public static final int readSessionRetries(MusicPlayer.SharedState $receiver) {
            return $receiver.getSessionRetryCount();
        }

        public static final void writeSessionRetries(MusicPlayer.SharedState $receiver, int value) {
            $receiver.setSessionRetryCount(value);
        }

        public final MediaPlayer getPlayer() {
            return MusicPlayer.getPlayer();
        }

        /**
         * Index of the current id in PlaylistManager's content ids, widened to long.
         */
        public final long getActiveQueueItemId() {
            return PlaylistManager.INSTANCE.getContentIds().indexOf(MusicPlayer.getCurrentId());
        }

        public final BroadcastReceiver getNoisyReceiver() {
            return MusicPlayer.getNoisyReceiver();
        }
    }

    /**
     * Single SharedState created in the static initializer; the retry logic and focus updates go
     * through it.
     */
    public static final MusicPlayer.SharedState Companion;
    private static String currentId;
    private static int retryCount;
    private static int seekTarget;
    private static int focusState;
    private static long startTime;
    /**
     * Set by playContent and by a duckable focus loss while playing; resumePlayback uses it once
     * and clears it.
     */
    private static boolean ready;
    private static int sessionRetryCount;
    /**
     * Created once when the class loads and never replaced, so every MusicPlayer controls this
     * same player.
     */
    private static MediaPlayer player;
    /**
     * Static and shared: register and unregister calls from any instance act on this one receiver.
     */
    private static final BroadcastReceiver noisyReceiver;
    static final g[] delegatedProperties;

    static {
        // Entries for the "am" and "noisyFilter" properties, read by getAudioManager and
        // getNoisyFilter.
        g[] properties = new g[]{
                (g) r.a(new p(r.a(MusicPlayer.class), "am", "getAm()Landroid/media/AudioManager;")),
                (g) r.a(new p(r.a(MusicPlayer.class), "noisyFilter", "getNoisyFilter()Landroid/content/IntentFilter;"))};
        delegatedProperties = properties;
        Companion = new MusicPlayer.SharedState(null);
        // Starts as having no focus, so the first playContent always requests it.
        focusState = FocusState.NO_FOCUS_NO_DUCK.getCode();
        currentId = "";
        player = new MediaPlayer();
        // Does not pause the player directly: it sends a PAUSE command to PlayService, so the
        // pause goes through the service's own handling.
        noisyReceiver = (BroadcastReceiver) (new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                i.b(context, "context");
                // Fires only for the noisy action while the shared player is actually playing, so
                // a stray broadcast during pause does nothing.
                if (i.a(intent != null ? (Object) intent.getAction() : (Object) null,
                        (Object) "android.media.AUDIO_BECOMING_NOISY") & MusicPlayer.getPlayer().isPlaying()) {
                    Intent start = new Intent(context, PlayService.class);
                    start.setAction("am.mube.mediabrowserservice.ACTION_CMD");
                    start.putExtra("NAME", "PAUSE");
                    context.startService(start);
                }

            }
        });
    }

    /**
     * Codes 0 to 2 are the values stored in focusState; the ordering is never compared, only
     * equality.
     */
    public static enum FocusState {
        NO_FOCUS_NO_DUCK(0),
        NO_FOCUS_CAN_DUCK(1),
        FOCUSED(2);

        private final int code;

        public final int getCode() {
            return this.code;
        }

        private FocusState(int code) {
            this.code = code;
        }
    }

}
