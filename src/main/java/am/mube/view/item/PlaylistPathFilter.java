/*
 * Typed Rx predicate passing Content with a non-null, non-empty sPath; unlike the isBlank filters,
 * a path of "  " passes here.
 */
package am.mube.view.item;

import am.mube.model.playlist.Content;

import rx.functions.Func1;

final class PlaylistPathFilter<T, R> implements Func1<Content, Boolean> {
    public static final PlaylistPathFilter INSTANCE = new PlaylistPathFilter();

    @Override
    public final Boolean call(Content it) {
        String sPath = it.getSPath();
        return (sPath != null) ? ((sPath.length() > 0) ? true : false) : false;
    }
}
