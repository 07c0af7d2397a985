package am.mube.view.item;

import rx.c.b_2;

final class ChannelSaveErrorLogger<T> implements b_2 {
    public static final ChannelSaveErrorLogger INSTANCE = new ChannelSaveErrorLogger();

    public final void logError(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public void call(Object o) {
        logError((Throwable) o);
    }
}
