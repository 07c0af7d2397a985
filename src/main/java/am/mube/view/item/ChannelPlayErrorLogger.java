package am.mube.view.item;

import rx.c.b_2;

final class ChannelPlayErrorLogger<T> implements b_2 {
    public static final ChannelPlayErrorLogger INSTANCE = new ChannelPlayErrorLogger();

    public final void logError(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public void call(Object o) {
        logError((Throwable) o);
    }
}
