// Shrunk name of rx.Observable, wrapping a real one: its operators under their shrunk member names.
package rx;

import rx.functions.Action1;
import rx.functions.Func1;

public class d_2<T> extends Observable<T> {
    public d_2(final Observable<T> source) {
        super(subscriber -> source.unsafeSubscribe(subscriber));
    }

    /** just */
    public static <T> d_2<T> a(T value) {
        return new d_2<>(Observable.just(value));
    }

    /** subscribeOn */
    public final d_2<T> b(Scheduler scheduler) {
        return new d_2<>(subscribeOn(scheduler));
    }

    /** doOnNext */
    public final d_2<T> a(Action1<? super T> action) {
        return new d_2<>(doOnNext(action));
    }

    /** map */
    public final <R> d_2<R> b(Func1<? super T, ? extends R> mapper) {
        return new d_2<R>(map(mapper));
    }

    /** subscribe(onNext, onError) */
    public final Subscription b(Action1<? super T> onNext, Action1<Throwable> onError) {
        return subscribe(onNext, onError);
    }
}
