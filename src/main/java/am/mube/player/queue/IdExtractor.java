package am.mube.player.queue;

import am.mube.model.playlist.IDenty;

import rx.c.e_2;

final class IdExtractor<T, R> implements e_2 {
    public static final IdExtractor INSTANCE;
    static {
        INSTANCE = new IdExtractor();
    }

    @Override
    public Object a(Object o) {
        return a((IDenty) o);
    }

    public final String a(IDenty i) {
        return i.get_id();
    }

}
