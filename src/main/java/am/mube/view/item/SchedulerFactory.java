package am.mube.view.item;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import rx.g_2;
import rx.schedulers.Schedulers;

final class SchedulerFactory extends b.c.b.j implements b.c.a.a_2 {
    public static final SchedulerFactory INSTANCE = new SchedulerFactory();

    SchedulerFactory() {
        super(0);
    }

    public final g_2 createScheduler() {
        return new g_2(Schedulers.from((Executor) Executors.newCachedThreadPool()));
    }

    @Override
    public Object invoke() {
        return createScheduler();
    }
}
