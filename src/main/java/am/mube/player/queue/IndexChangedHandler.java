/*
 * Final step of fetchContent. It takes the fetched content's queue index, records it as the
 * current index, and announces it on the main thread first to PlaylistListeners and then to
 * ContentListeners. It ends with updateMetadata, so listeners also get metadata for the content
 * that SetCurrentContentHandler made current earlier in the chain.
 */
package am.mube.player.queue;

import am.mube.player.queue.PlaylistManager.ContentListener;
import am.mube.player.queue.PlaylistManager.PlaylistListener;

import b.c.b.i;

import java.util.Iterator;

import rx.functions.Action1;

final class IndexChangedHandler implements Action1<Integer> {
    public static final IndexChangedHandler INSTANCE;
    static {
        INSTANCE = new IndexChangedHandler();
    }
    @Override
    public final void call(Integer index) {
        // The index is stored before any listener runs, so a callback that reads the manager
        // already sees the new value.
        PlaylistManager.INSTANCE.setCurrentIndex(index);
        Iterator iterator = PlaylistManager.INSTANCE.getListeners().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            PlaylistListener l = (PlaylistListener)iterator.next();
            i.a(index, "i");
            l.onIndexChanged(index);
        }
        Iterator iterator2 = PlaylistManager.INSTANCE.getContentListeners().iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                break;
            }
            ContentListener l = (ContentListener)iterator2.next();
            i.a(index, "i");
            l.onIndexChanged(index);
        }
        // Metadata goes out last, after both listener groups have the index.
        PlaylistManager.INSTANCE.updateMetadata();
        return;
    }

}
