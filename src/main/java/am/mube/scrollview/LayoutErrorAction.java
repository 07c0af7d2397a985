package am.mube.scrollview;

import rx.functions.Action1;

/**
 * Prints what failed in a layout or recycle chain.
 */
final class LayoutErrorAction implements Action1 {
    public static final LayoutErrorAction INSTANCE = new LayoutErrorAction();

    public final void a(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public void call(Object value) {
        a((Throwable) value);
    }
}
