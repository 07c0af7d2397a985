/*
 * Opens a Realm with the shared RealmHolder config and runs ContentSaveAction for each emitted
 * Content. addContent subscribes it on the background scheduler and routes failures to
 * SaveErrorLogger.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Content;
import am.mube.utils.realm.RealmHolder;

import io.realm.Realm;

import rx.functions.Action1;

final class ContentSaveHandler implements Action1<Content> {
    public static final ContentSaveHandler INSTANCE;
    static {
        INSTANCE = new ContentSaveHandler();
    }
    @Override
    public final void call(Content i) {
        Realm.getInstance(RealmHolder.Companion.getConfig())
                .executeTransaction(new ContentSaveAction(i));
        return;
    }

}
