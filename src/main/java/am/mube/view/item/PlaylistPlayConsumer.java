/*
 * Rx doOnNext action in the playlist play-all chain: it casts each item to Content and passes it
 * to PlaylistManager.insertContent, on the main thread.
 */
package am.mube.view.item;

import am.mube.model.playlist.Content;
import am.mube.player.queue.PlaylistManager;

import rx.functions.Action1;

final class PlaylistPlayConsumer<T> implements Action1 {
    public static final PlaylistPlayConsumer INSTANCE = new PlaylistPlayConsumer();

    public final void playContent(Content it) {
        PlaylistManager.INSTANCE.insertContent(it);
    }

    @Override
    public void call(Object o) {
        playContent((Content) o);
    }
}
