package am.mube.player.queue;

import am.mube.model.playlist.Channel;

import rx.c.b_2;

final class FavoriteLoadedHandler<T> implements b_2 {
    public static final FavoriteLoadedHandler INSTANCE;
    static {
        INSTANCE = new FavoriteLoadedHandler();
    }
    public final void a(Channel channel) {
        PlaylistManager.INSTANCE.getFavorites().add(channel);
        return;
    }

    @Override
    public void call(Object o) {
        a((Channel) o);
    }

}
