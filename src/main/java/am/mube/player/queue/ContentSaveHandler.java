package am.mube.player.queue;

import am.mube.model.playlist.Content;
import am.mube.utils.realm.RealmHolder;

import io.realm.Realm;

import rx.c.b_2;

final class ContentSaveHandler<T> implements b_2 {
    public static final ContentSaveHandler INSTANCE;
    static {
        INSTANCE = new ContentSaveHandler();
    }
    public final void a(Content i) {
        Realm.getInstance(RealmHolder.Companion.getConfig())
                .executeTransaction(new ContentSaveAction(i));
        return;
    }

    @Override
    public void call(Object o) {
        a((Content) o);
    }

}
