package am.mube.player.queue;

import rx.c.b_2;

final class SaveErrorLogger<T> implements b_2 {
    public static final SaveErrorLogger INSTANCE;
    static {
        INSTANCE = new SaveErrorLogger();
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
