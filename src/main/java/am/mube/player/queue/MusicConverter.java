package am.mube.player.queue;

import am.mube.model.playlist.Content;
import am.mube.model.playlist.Music;

import b.c.a.b_2;
import b.c.b.g;
import b.c.b.i;
import b.c.b.r;
import b.f.c_2;

final class MusicConverter extends g implements b_2 {
    public static final MusicConverter INSTANCE;
    static {
        INSTANCE = new MusicConverter();
    }
    MusicConverter() {
        super(1);
    }

    public final Content a(Music p1) {
        i.b(p1, "p1");
        return p1.convert();
    }
    @Override
    public final c_2 a() {
        return r.a(Music.class);
    }
    @Override
    public Object a(Object o) {
        return a((Music) o);
    }
    @Override
    public final String b() {
        return "convert";
    }
    @Override
    public final String c() {
        return "convert()Lam/mube/model/playlist/Content;";
    }

}
