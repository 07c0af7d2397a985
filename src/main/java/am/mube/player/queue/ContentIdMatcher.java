/*
 * Predicate that is true for an id equal to the held Content's id. addContent passes it to
 * removeAll, so an id already in the queue is dropped before it is appended again.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Content;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContentIdMatcher extends Lambda<Boolean> implements Function1<String, Boolean> {
    final Content content;

    ContentIdMatcher(Content content) {
        super(1);
        this.content = content;
        return;
    }

    @Override
    public final Boolean invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // areEqual is a null-safe equality check, so a null id on the content simply matches
        // nothing.
        return Intrinsics.areEqual(it, content.get_id());
    }

}
