package am.mube.scrollview;

import b.c.b.j;

import java.util.concurrent.Executors;

import rx.g_2;
import rx.schedulers.Schedulers;

/**
 * Each manager gets its own cached thread pool, which creates threads on demand and reuses idle
 * ones.
 */
final class ScrollLayoutManager$SchedulerFactory extends j implements b.c.a.a_2 {
    public static final ScrollLayoutManager$SchedulerFactory INSTANCE = new ScrollLayoutManager$SchedulerFactory();

    ScrollLayoutManager$SchedulerFactory() {
        super(0);
    }

    public final g_2 create() {
        return Schedulers.a(Executors.newCachedThreadPool());
    }

    @Override
    public Object invoke() {
        return create();
    }
}
