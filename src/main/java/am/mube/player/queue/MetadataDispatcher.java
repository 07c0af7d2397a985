package am.mube.player.queue;

import am.mube.player.queue.PlaylistManager.PlaylistListener;

import android.media.MediaMetadata;

import java.util.Iterator;

import rx.c.b_2;

final class MetadataDispatcher<T> implements b_2 {
    public static final MetadataDispatcher INSTANCE;
    static {
        INSTANCE = new MetadataDispatcher();
    }
    public final void a(MediaMetadata i) {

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

    @Override
    public void call(Object o) {
        a((MediaMetadata) o);
    }

}
