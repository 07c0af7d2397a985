package am.mube.player.queue;

import am.mube.model.playlist.Favorite;
import am.mube.model.playlist.IDenty;
import am.mube.model.playlist.Music;

import io.realm.Realm;

import rx.c.b_2;
import rx.c.e_2;
import rx.d_2;

final class ContentsLoader implements Realm.Transaction {
    public static final ContentsLoader INSTANCE;
    static {
        INSTANCE = new ContentsLoader();
    }
    @Override
    public final void execute(Realm realm) {
        rx.e.a.a_2.a(rx.e.a.a_2.a(((Iterable)realm.where(IDenty.class).findAll()))
                .b((e_2)IdExtractor.INSTANCE))
                .b((b_2)ContentIdCollector.INSTANCE);
        d_2 musics = rx.e.a.a_2.a(((Iterable)realm.where(Music.class).findAll()));
        musics.b((e_2)new FunctionAdapter(MusicConverter.INSTANCE)).b((b_2)ContentLoadedHandler.INSTANCE);
        d_2 favorites = rx.e.a.a_2.a(((Iterable)realm.where(Favorite.class).findAll()));
        rx.e.a.a_2.a(favorites.b((e_2)new FunctionAdapter(FavoriteConverter.INSTANCE))).b((b_2)FavoriteLoadedHandler.INSTANCE);
    }

}
