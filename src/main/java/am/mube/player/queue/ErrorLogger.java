package am.mube.player.queue;

import rx.c.b_2;

final class ErrorLogger<T> implements b_2 {
    public static final ErrorLogger INSTANCE;
    static {
        INSTANCE = new ErrorLogger();
    }
    public final void a(Throwable i) {
        i.printStackTrace();
        return;
    }

    @Override
    public void call(Object o) {
        a((Throwable) o);
    }

}
