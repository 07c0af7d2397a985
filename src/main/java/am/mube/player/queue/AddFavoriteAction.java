package am.mube.player.queue;

import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Favorite;

import io.realm.p;

final class AddFavoriteAction implements p.a_2 {
    final Channel channel;

    AddFavoriteAction(Channel channel) {
        super();
        this.channel = channel;
        return;
    }

    @Override
    public final void a(io.realm.p realm) {
        realm.a(Favorite.class).convert(channel);
        return;
    }

}
