package am.mube.player.queue;

import am.mube.model.playlist.Content;

import rx.c.b_2;

final class SetCurrentContentHandler<T> implements b_2 {
    public static final SetCurrentContentHandler INSTANCE;

    static {
        INSTANCE = new SetCurrentContentHandler();
    }

    public final void a(Content i) {
        PlaylistManager.INSTANCE.setCurrentContent(i);
        return;
    }

    @Override
    public void call(Object o) {
        a((Content) o);
    }

}
