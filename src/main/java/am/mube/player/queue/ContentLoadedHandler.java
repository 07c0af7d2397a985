/*
 * Stores a Content loaded from Realm in PlaylistManager's id-to-content map under its id, then
 * reports it to every ContentListener. ContentsLoader calls it for each Music row while the
 * PlaylistManager constructor runs, when no listener can be registered yet, so at that point only
 * the map is filled.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Content;
import am.mube.player.queue.PlaylistManager.ContentListener;

import b.c.b.i;

import java.util.Iterator;

import rx.functions.Action1;

final class ContentLoadedHandler implements Action1<Content> {
    public static final ContentLoadedHandler INSTANCE;
    static {
        INSTANCE = new ContentLoadedHandler();
    }
    @Override
    public final void call(Content content) {
        PlaylistManager.INSTANCE.getContents().put(content.get_id(), content);
        Iterator iterator = PlaylistManager.INSTANCE.getContentListeners().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            ContentListener l = (ContentListener)iterator.next();
            i.a(content, "content");
            l.onContentAdded(content);
        }
        return;
    }

}
