package am.mube.scrollview;

import b.c.b.j;

import rx.g_2;
import rx.schedulers.Schedulers;

/**
 * Layout runs inside RecyclerView's layout and scroll calls, so its chains run on the calling
 * thread.
 */
final class ScrollLayoutManager$SchedulerFactory extends j implements b.c.a.a_2 {
    public static final ScrollLayoutManager$SchedulerFactory INSTANCE = new ScrollLayoutManager$SchedulerFactory();

    ScrollLayoutManager$SchedulerFactory() {
        super(0);
    }

    public final g_2 create() {
        return new g_2(Schedulers.immediate());
    }

    @Override
    public Object invoke() {
        return create();
    }
}
