package am.mube.player.queue;

import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Favorite;

import b.c.a.b_2;
import b.c.b.g;
import b.c.b.i;
import b.c.b.r;
import b.f.c_2;

final class FavoriteConverter extends g implements b_2 {
    public static final FavoriteConverter INSTANCE;
    static {
        INSTANCE = new FavoriteConverter();
    }
    FavoriteConverter() {
        super(1);
    }

    @Override
    public final Channel a(Object p1) {
        i.b(p1, "p1");
        return ((Favorite) p1).toChannel();
    }
    @Override
    public final c_2 a() {
        return r.a(Favorite.class);
    }
    @Override
    public final String b() {
        return "toChannel";
    }
    @Override
    public final String c() {
        return "toChannel()Lam/mube/model/playlist/Channel;";
    }

}
