/*
 * Appends each Channel converted from a stored Favorite to PlaylistManager's favorites list during
 * the startup load. Unlike addFavorite, it writes nothing to Realm.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Channel;

import rx.functions.Action1;

final class FavoriteLoadedHandler implements Action1<Channel> {
    public static final FavoriteLoadedHandler INSTANCE;
    static {
        INSTANCE = new FavoriteLoadedHandler();
    }
    @Override
    public final void call(Channel channel) {
        PlaylistManager.INSTANCE.getFavorites().add(channel);
        return;
    }

}
