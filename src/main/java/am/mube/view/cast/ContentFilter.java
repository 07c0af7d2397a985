/*
 * Rx predicate that keeps only list items that are Content: call casts its argument to ListItem
 * and returns the instanceof result boxed as a Boolean.
 */
package am.mube.view.cast;

import am.mube.tree.ListItem;
import am.mube.model.playlist.Content;

import rx.functions.Func1;

final class ContentFilter<T, R> implements Func1 {
    public static final ContentFilter INSTANCE = new ContentFilter();

    @Override
    public Object call(Object o) {
        return isContent((ListItem) o);
    }

    public final boolean isContent(ListItem it) {
        return it instanceof Content;
    }
}
