/*
 * Realm transaction that PlaylistManager.removeContent uses to erase one Content completely: its
 * IDenty rows, its Music rows and its downloaded file on external storage.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Content;
import am.mube.model.playlist.IDenty;
import am.mube.model.playlist.Music;
import am.mube.pref.Download;

import android.os.Environment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;

final class DeleteContentAction implements Realm.Transaction {
    final Content content;

    DeleteContentAction(Content content) {
        super();
        this.content = content;
        return;
    }

    // removes the stored entries and the downloaded file of the content
    @Override
    public final void execute(Realm realm) {
        realm.where(IDenty.class).equalTo("_id", content.get_id()).findAll().deleteAllFromRealm();
        RealmResults results=realm.where(Music.class).equalTo("_id", content.get_id()).findAll();
        // The file is looked up in the public external directory named by
        // Download.instance.getPath(), under the content id followed by the configured format
        // suffix. File.delete returns false instead of throwing when the file is absent, so the
        // transaction goes on.
        new File(Environment.getExternalStoragePublicDirectory(Download.instance
                .getPath()), content.get_id() + Download.instance.getFormat()).delete();
        // The Music rows were queried before the file step and are removed in the same
        // transaction.
        results.deleteAllFromRealm();
        return;
    }

}
