/*
 * Realm transaction that writes one Content to the database, run by ContentSaveHandler on
 * PlaylistManager's background scheduler. A new id gets a Music row built from the content and an
 * IDenty row holding the id; ContentsLoader reads those IDenty ids back to rebuild the queue.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Content;
import am.mube.model.playlist.IDenty;
import am.mube.model.playlist.Music;

import b.c.b.i;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Iterator;

final class ContentSaveAction implements Realm.Transaction {
    final Content content;

    ContentSaveAction(Content content) {
        super();
        this.content = content;
        return;
    }

    // stores new content, otherwise only refreshes the paths of the stored entries
    @Override
    public final void execute(Realm realm) {
        // Every Music row with this id is fetched, so if several rows share it, each one gets the
        // path update below.
        RealmResults results = realm.where(Music.class).equalTo("_id", content.get_id()).findAll();
        if (results == null) return;
        if (results.isEmpty()) {
            Music m = realm.createObject(Music.class, content.get_id());
            Content item = content;
            i.a(item, "item");
            m.initBy(item);
            IDenty id = realm.createObject(IDenty.class);
            id.set_id(content.get_id());
        } else {
            // The id is already stored, so no IDenty row is added and only the path fields change.
            Iterator iterator = results.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Music m = (Music)iterator.next();
                boolean b = false;
                // sPath is always overwritten, even with null, while lPath is copied only when the
                // new value is non-null and non-empty; an empty lPath keeps the stored one.
                m.setSPath(content.getSPath());
                if (content.getLPath() != null) {
                    if ((content.getLPath() != null && ((CharSequence)content.getLPath()).length() > 0 ? 1 : 0) != 0) {
                        b = true;
                    }
                    if (b) {
                        m.setLPath(content.getLPath());
                    }
                }
            }
        }
        return;
    }

}
