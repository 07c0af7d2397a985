/*
 * Zero-argument Kotlin function that builds a new RxJava scheduler over a new cached thread pool
 * on each invoke. PlaylistViewHolder passes the singleton to lazy, so it runs once there.
 */
package am.mube.view.item;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import rx.Scheduler;
import rx.schedulers.Schedulers;

final class SchedulerFactory extends Lambda<Scheduler> implements Function0<Scheduler> {
    public static final SchedulerFactory INSTANCE = new SchedulerFactory();

    SchedulerFactory() {
        // Arity 0 tells the Kotlin runtime that this lambda takes no arguments.
        super(0);
    }

    public final Scheduler createScheduler() {
        return Schedulers.from((Executor) Executors.newCachedThreadPool());
    }

    @Override
    public Scheduler invoke() {
        return createScheduler();
    }
}
