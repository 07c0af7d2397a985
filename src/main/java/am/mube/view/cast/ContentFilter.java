package am.mube.view.cast;

import am.mube.tree.ListItem;
import am.mube.model.playlist.Content;

import rx.c.e_2;

final class ContentFilter<T, R> implements e_2 {
    public static final ContentFilter INSTANCE = new ContentFilter();

    @Override
    public Object a(Object o) {
        return isContent((ListItem) o);
    }

    public final boolean isContent(ListItem it) {
        return it instanceof Content;
    }
}
