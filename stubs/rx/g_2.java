// Shrunk name of rx.Scheduler, wrapping a real one (new g_2(Schedulers.from(executor))).
package rx;

public final class g_2 extends Scheduler {
    private final Scheduler scheduler;

    public g_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
