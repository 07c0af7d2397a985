/*
 * Contract for a playback engine: callers drive play, pause, stop and seek, and it reports
 * completion, state changes and errors through PlaybackCallback.
 */
package am.mube.player.playback;

import am.mube.model.playlist.Content;

public interface Playback {
    void setCallback(Playback.PlaybackCallback callback);

    void stop();

    boolean isPlaying();

    boolean isLoaded();

    void playContent(Content content);

    void pause();

    void seekTo(long position);

    public interface PlaybackCallback {
        void onPlaybackCompleted();

        void onStateChanged(int state);

        void onError(String msg);
    }
}
