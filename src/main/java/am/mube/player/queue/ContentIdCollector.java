package am.mube.player.queue;

import rx.c.b_2;

final class ContentIdCollector<T> implements b_2 {
    public static final ContentIdCollector INSTANCE;
    static {
        INSTANCE = new ContentIdCollector();
    }
    public final void a(String i) {
        PlaylistManager.INSTANCE.getContentIds().add(i);
        return;
    }

    @Override
    public void call(Object o) {
        a((String) o);
    }

}
