package am.mube.player.queue;

import am.mube.model.playlist.Content;
import am.mube.model.playlist.IDenty;
import am.mube.model.playlist.Music;
import am.mube.pref.Download;

import android.os.Environment;

import io.realm.ab;
import io.realm.p;

import java.io.File;

final class DeleteContentAction implements p.a_2 {
    final Content content;

    DeleteContentAction(Content content) {
        super();
        this.content = content;
        return;
    }

    // removes the stored entries and the downloaded file of the content
    @Override
    public final void a(io.realm.p realm) {
        realm.b(IDenty.class).a("_id", content.get_id()).a().a();
        ab results=realm.b(Music.class).a("_id", content.get_id()).a();
        new File(Environment.getExternalStoragePublicDirectory(Download.instance
                .getPath()), content.get_id() + Download.instance.getFormat()).delete();
        results.a();
        return;
    }

}
