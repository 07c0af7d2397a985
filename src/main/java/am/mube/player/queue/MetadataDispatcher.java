/*
 * Passes the metadata produced by updateMetadata to every PlaylistListener through
 * onMetadataChanged, on the main thread.
 */
package am.mube.player.queue;

import am.mube.player.queue.PlaylistManager.PlaylistListener;

import android.media.MediaMetadata;

import java.util.Iterator;

import rx.functions.Action1;

final class MetadataDispatcher implements Action1<MediaMetadata> {
    public static final MetadataDispatcher INSTANCE;
    static {
        INSTANCE = new MetadataDispatcher();
    }
    @Override
    public final void call(MediaMetadata i) {

        // updateMetadata emits null when there is no current content; that emission is dropped, so
        // listeners never receive null.
        if (i == null) return;

        Iterator iterator = PlaylistManager.INSTANCE.getListeners().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            ((PlaylistListener)iterator.next()).onMetadataChanged(i);
        }
        return;
    }

}
