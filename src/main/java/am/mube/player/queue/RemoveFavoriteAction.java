package am.mube.player.queue;

import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Favorite;

import io.realm.p;

final class RemoveFavoriteAction implements p.a_2 {
    final Channel channel;

    RemoveFavoriteAction(Channel channel) {
        super();
        this.channel = channel;
        return;
    }

    @Override
    public final void a(io.realm.p realm) {
        realm.b(Favorite.class).a("id", channel.getId()).a().a();
        return;
    }

}
