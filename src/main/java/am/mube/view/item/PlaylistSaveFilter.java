package am.mube.view.item;

import am.mube.tree.ListItem;
import am.mube.model.playlist.Content;

import rx.c.e_2;

final class PlaylistSaveFilter<T, R> implements e_2 {
    public static final PlaylistSaveFilter INSTANCE = new PlaylistSaveFilter();

    @Override
    public Object a(Object o) {
        return isContent((ListItem) o);
    }

    public final boolean isContent(ListItem it) {
        return it instanceof Content;
    }
}
