/*
 * Tells every registered ContentListener that a Content was added. addContent runs it on the main
 * thread, before it switches back to the background scheduler for the Realm save.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Content;
import am.mube.player.queue.PlaylistManager.ContentListener;

import b.c.b.i;

import java.util.Iterator;

import rx.functions.Action1;

final class ContentChangedHandler implements Action1<Content> {
    public static final ContentChangedHandler INSTANCE;
    static {
        INSTANCE = new ContentChangedHandler();
    }
    @Override
    public final void call(Content content) {
        // This walks the live ArrayList of listeners, so a listener that adds or removes listeners
        // inside onContentAdded makes the iterator throw ConcurrentModificationException.
        Iterator iterator = PlaylistManager.INSTANCE.getContentListeners().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            ContentListener l = (ContentListener)iterator.next();
            i.a(content, "i");
            l.onContentAdded(content);
        }
        return;
    }

}
