/*
 * Realm transaction that creates a Favorite row and fills it from the Channel given at
 * construction; PlaylistManager.addFavorite runs it after adding the channel to its in-memory
 * list.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Favorite;

import io.realm.Realm;

final class AddFavoriteAction implements Realm.Transaction {
    final Channel channel;

    AddFavoriteAction(Channel channel) {
        super();
        this.channel = channel;
        return;
    }

    @Override
    public final void execute(Realm realm) {
        realm.createObject(Favorite.class).convert(channel);
        return;
    }

}
