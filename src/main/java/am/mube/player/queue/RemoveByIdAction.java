package am.mube.player.queue;

import am.mube.model.playlist.IDenty;
import am.mube.model.playlist.Music;

import io.realm.p;

final class RemoveByIdAction implements p.a_2 {
    final String id;

    RemoveByIdAction(String id) {
        super();
        this.id = id;
        return;
    }

    @Override
    public final void a(io.realm.p realm) {
        realm.b(IDenty.class).a("_id", id).a().a();
        realm.b(Music.class).a("_id", id).a().a();
        return;
    }

}
