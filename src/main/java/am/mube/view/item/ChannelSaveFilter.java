/*
 * Rx predicate used first in the channel download-all chain: it keeps only Content list items so
 * the following cast succeeds, and a null gives false.
 */
package am.mube.view.item;

import am.mube.tree.ListItem;
import am.mube.model.playlist.Content;

import rx.functions.Func1;

final class ChannelSaveFilter<T, R> implements Func1 {
    public static final ChannelSaveFilter INSTANCE = new ChannelSaveFilter();

    @Override
    public Object call(Object o) {
        return isContent((ListItem) o);
    }

    public final boolean isContent(ListItem it) {
        return it instanceof Content;
    }
}
