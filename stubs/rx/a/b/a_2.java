// Shrunk name of rx.android.schedulers.AndroidSchedulers: a() is mainThread().
package rx.a.b;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class a_2 {
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
