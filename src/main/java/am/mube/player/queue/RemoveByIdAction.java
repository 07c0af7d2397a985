/*
 * Realm transaction used by removeContentById that deletes every IDenty and Music row with the
 * given id. Unlike DeleteContentAction, it leaves any downloaded file in place.
 */
package am.mube.player.queue;

import am.mube.model.playlist.IDenty;
import am.mube.model.playlist.Music;

import io.realm.Realm;

final class RemoveByIdAction implements Realm.Transaction {
    final String id;

    RemoveByIdAction(String id) {
        super();
        this.id = id;
        return;
    }

    @Override
    public final void execute(Realm realm) {
        realm.where(IDenty.class).equalTo("_id", id).findAll().deleteAllFromRealm();
        realm.where(Music.class).equalTo("_id", id).findAll().deleteAllFromRealm();
        return;
    }

}
