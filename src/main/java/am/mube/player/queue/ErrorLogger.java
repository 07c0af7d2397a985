/*
 * Error handler for fetchContent's subscription. It only prints the stack trace, so a failure in
 * that chain is logged and the chain stops.
 */
package am.mube.player.queue;

import rx.functions.Action1;

final class ErrorLogger implements Action1<Throwable> {
    public static final ErrorLogger INSTANCE;
    static {
        INSTANCE = new ErrorLogger();
    }
    @Override
    public final void call(Throwable i) {
        i.printStackTrace();
        return;
    }

}
