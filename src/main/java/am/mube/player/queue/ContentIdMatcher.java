package am.mube.player.queue;

import am.mube.model.playlist.Content;

import b.c.a.b_2;
import b.c.b.i;
import b.c.b.j;

final class ContentIdMatcher extends j implements b_2 {
    final Content content;

    ContentIdMatcher(Content content) {
        super(1);
        this.content = content;
        return;
    }

    @Override
    public Object a(Object o) {
        return a((String) o);
    }

    public final boolean a(String it) {
        i.b(it, "it");
        return i.a((Object) it, (Object) content.get_id());
    }

}
