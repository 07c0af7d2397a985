/*
 * Rx predicate in the channel play-all chain that passes Content whose sPath is non-null and not
 * blank by Kotlin's isBlank. For example, "x.mp3" passes, while "" or "  " is dropped and never
 * reaches insertContent.
 */
package am.mube.view.item;

import am.mube.model.playlist.Content;

import kotlin.text.StringsKt;

import rx.functions.Func1;

final class ContentPathFilter<T, R> implements Func1 {
    public static final ContentPathFilter INSTANCE = new ContentPathFilter();

    @Override
    public Object call(Object o) {
        return hasPath((Content) o);
    }

    public final boolean hasPath(Content it) {
        String sPath = it.getSPath();
        boolean result = false;
        if (sPath != null) {
            if (!StringsKt.isBlank(sPath)) {
                result = true;
            }
        }
        return result;
    }
}
