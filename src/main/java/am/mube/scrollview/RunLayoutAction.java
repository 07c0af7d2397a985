package am.mube.scrollview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.functions.Action1;

/**
 * Runs the layout once the cache is filled and its views are detached.
 */
final class RunLayoutAction implements Action1 {
    private final Function0<Unit> layoutAction;

    RunLayoutAction(Function0<Unit> layoutAction) {
        this.layoutAction = layoutAction;
    }

    @Override
    public void call(Object value) {
        this.layoutAction.invoke();
    }
}
