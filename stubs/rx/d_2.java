// Shrunk name of rx.Observable, wrapping a real one: its operators under their shrunk member names.
package rx;

import rx.functions.Action0;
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

    /** from */
    public static <T> d_2<T> a(Iterable<? extends T> iterable) {
        return new d_2<T>(Observable.from(iterable));
    }

    /** subscribeOn */
    public final d_2<T> b(Scheduler scheduler) {
        return new d_2<>(subscribeOn(scheduler));
    }

    /** observeOn */
    public final d_2<T> a(Scheduler scheduler) {
        return new d_2<>(observeOn(scheduler));
    }

    /** doOnNext */
    public final d_2<T> a(Action1<? super T> action) {
        return new d_2<>(doOnNext(action));
    }

    /** filter */
    public final d_2<T> a(Func1<? super T, Boolean> predicate) {
        return new d_2<>(filter(predicate));
    }

    /** map */
    public final <R> d_2<R> b(Func1<? super T, ? extends R> mapper) {
        return new d_2<R>(map(mapper));
    }

    /** first */
    public final d_2<T> e() {
        return new d_2<>(first());
    }

    /** subscribe(onNext) */
    public final Subscription c(Action1<? super T> onNext) {
        return subscribe(onNext);
    }

    /** forEach(onNext) */
    public final void b(Action1<? super T> onNext) {
        forEach(onNext);
    }

    /** subscribe(onNext, onError) */
    public final Subscription b(Action1<? super T> onNext, Action1<Throwable> onError) {
        return subscribe(onNext, onError);
    }

    /** subscribe(onNext, onError, onCompleted) */
    public final Subscription a(Action1<? super T> onNext, Action1<Throwable> onError, Action0 onCompleted) {
        return subscribe(onNext, onError, onCompleted);
    }
}
