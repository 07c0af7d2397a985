/*
 * Stateless RxJava action, shared through INSTANCE, that casts each emitted value to
 * ExpandableItem and marks it expanded.
 */
package am.mube.tree;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

final class ExpandAction<T> implements Action1 {
    public static final ExpandAction INSTANCE = new ExpandAction();

    public final void expand(@NotNull ExpandableItem it) {
        it.setExpanded(true);
    }

    @Override
    public void call(Object t) {
        expand((ExpandableItem) t);
    }
}
