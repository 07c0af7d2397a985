/*
 * onError handler for the playlist play-all chain: it casts the Throwable and prints its stack
 * trace, after which that subscription ends.
 */
package am.mube.view.item;

import rx.functions.Action1;

final class PlaylistPlayErrorLogger<T> implements Action1 {
    public static final PlaylistPlayErrorLogger INSTANCE = new PlaylistPlayErrorLogger();

    public final void logError(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public void call(Object o) {
        logError((Throwable) o);
    }
}
