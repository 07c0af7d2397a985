package am.mube.scrollview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Layout runs inside RecyclerView's layout and scroll calls, so its chains run on the calling
 * thread.
 */
final class SchedulerFactory extends Lambda implements Function0 {
    public static final SchedulerFactory INSTANCE = new SchedulerFactory();

    SchedulerFactory() {
        super(0);
    }

    public final Scheduler create() {
        return Schedulers.immediate();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
