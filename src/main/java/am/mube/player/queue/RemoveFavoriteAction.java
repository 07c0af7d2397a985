/*
 * Realm transaction used by removeFavorite that deletes every Favorite row whose id field equals
 * the channel's id, the same key the in-memory list is filtered by.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Favorite;

import io.realm.Realm;

final class RemoveFavoriteAction implements Realm.Transaction {
    final Channel channel;

    RemoveFavoriteAction(Channel channel) {
        super();
        this.channel = channel;
        return;
    }

    @Override
    public final void execute(Realm realm) {
        realm.where(Favorite.class).equalTo("id", channel.getId()).findAll().deleteAllFromRealm();
        return;
    }

}
