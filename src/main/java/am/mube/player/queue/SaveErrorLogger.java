/*
 * Error handler for addContent's chain. It only prints the stack trace, so a failed listener
 * callback or Realm save is logged and nothing more.
 */
package am.mube.player.queue;

import rx.functions.Action1;

final class SaveErrorLogger implements Action1<Throwable> {
    public static final SaveErrorLogger INSTANCE;
    static {
        INSTANCE = new SaveErrorLogger();
    }
    @Override
    public final void call(Throwable i) {
        i.printStackTrace();
        return;
    }

}
