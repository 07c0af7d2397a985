package am.mube.player.queue;

import am.mube.model.playlist.Content;

import rx.c.b_2;

final class AddContentHandler<T> implements b_2 {
    public static final AddContentHandler INSTANCE;
    static {
        INSTANCE = new AddContentHandler();
    }
    public final void a(Content i) {
        PlaylistManager.INSTANCE.addContent(i);
        return;
    }

    @Override
    public void call(Object o) {
        a((Content) o);
    }

}
