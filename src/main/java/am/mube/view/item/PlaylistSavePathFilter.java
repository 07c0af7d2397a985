package am.mube.view.item;

import am.mube.model.playlist.Content;

import rx.c.e_2;

final class PlaylistSavePathFilter<T, R> implements e_2<Content, Boolean> {
    public static final PlaylistSavePathFilter INSTANCE = new PlaylistSavePathFilter();

    @Override
    public final Boolean a(Content it) {
        String sPath = it.getSPath();
        return (sPath != null) ? ((sPath.length() > 0) ? true : false) : false;
    }
}
