package am.mube.scrollview;

import kotlin.Unit;

import rx.c.b_2;

/**
 * Runs the layout once the cache is filled and its views are detached.
 */
final class ScrollLayoutManager$RunLayoutAction implements b_2 {
    private final b.c.a.a_2<Unit> layoutAction;

    ScrollLayoutManager$RunLayoutAction(b.c.a.a_2<Unit> layoutAction) {
        this.layoutAction = layoutAction;
    }

    @Override
    public void call(Object value) {
        this.layoutAction.invoke();
    }
}
