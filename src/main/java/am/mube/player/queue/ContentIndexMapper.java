package am.mube.player.queue;

import am.mube.model.playlist.Content;

import rx.c.e_2;

final class ContentIndexMapper<T, R> implements e_2<T, R> {
    public static final ContentIndexMapper INSTANCE;
    static {
        INSTANCE = new ContentIndexMapper();
    }
    public final int a(Content i) {
        return PlaylistManager.INSTANCE.getContentIds().indexOf(i.get_id());
    }

    @Override
    public Object a(Object o) {
        return a((Content) o);
    }

}
