package am.mube.view.item;

import rx.c.b_2;

final class PlaylistSaveErrorLogger<T> implements b_2 {
    public static final PlaylistSaveErrorLogger INSTANCE = new PlaylistSaveErrorLogger();

    public final void logError(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public void call(Object o) {
        logError((Throwable) o);
    }
}
