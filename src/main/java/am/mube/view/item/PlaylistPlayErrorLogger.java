package am.mube.view.item;

import rx.c.b_2;

final class PlaylistPlayErrorLogger<T> implements b_2 {
    public static final PlaylistPlayErrorLogger INSTANCE = new PlaylistPlayErrorLogger();

    public final void logError(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public void call(Object o) {
        logError((Throwable) o);
    }
}
