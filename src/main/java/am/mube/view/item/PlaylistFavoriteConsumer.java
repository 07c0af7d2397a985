/*
 * Rx onNext action for PlaylistPlayAllListener's second chain: it casts the first child to Content
 * and passes it to PlaylistManager.fetchContent on a pool thread.
 */
package am.mube.view.item;

import am.mube.model.playlist.Content;
import am.mube.player.queue.PlaylistManager;

import rx.functions.Action1;

final class PlaylistFavoriteConsumer<T> implements Action1 {
    public static final PlaylistFavoriteConsumer INSTANCE = new PlaylistFavoriteConsumer();

    public final void favorite(Content it) {
        PlaylistManager.INSTANCE.fetchContent(it);
    }

    @Override
    public void call(Object o) {
        favorite((Content) o);
    }
}
