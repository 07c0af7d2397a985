package am.mube.view.item;

import am.mube.model.playlist.Content;

import rx.c.e_2;

final class ContentPathFilter<T, R> implements e_2 {
    public static final ContentPathFilter INSTANCE = new ContentPathFilter();

    @Override
    public Object a(Object o) {
        return hasPath((Content) o);
    }

    public final boolean hasPath(Content it) {
        String sPath = it.getSPath();
        boolean result = false;
        if (sPath != null) {
            if (!b.h.n.a((CharSequence) sPath)) {
                result = true;
            }
        }
        return result;
    }
}
