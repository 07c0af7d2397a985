/*
 * Rebuilds PlaylistManager's in-memory state from Realm inside one transaction, which the
 * PlaylistManager constructor runs once. IDenty rows feed the id list, Music rows the content map
 * and Favorite rows the favorites list; each result set is turned into an Observable and pushed
 * through the matching converter and handler.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Favorite;
import am.mube.model.playlist.IDenty;
import am.mube.model.playlist.Music;

import io.realm.Realm;

import rx.Observable;
import rx.lang.kotlin.ObservablesKt;

final class ContentsLoader implements Realm.Transaction {
    public static final ContentsLoader INSTANCE;
    static {
        INSTANCE = new ContentsLoader();
    }
    @Override
    public final void execute(Realm realm) {
        // Null ids are dropped here, so contentIds receives only non-null strings.
        ObservablesKt.filterNotNull(ObservablesKt.toObservable(realm.where(IDenty.class).findAll())
                .map(IdExtractor.INSTANCE))
                .forEach(ContentIdCollector.INSTANCE);
        Observable<Music> musics = ObservablesKt.toObservable(realm.where(Music.class).findAll());
        musics.map(new FunctionAdapter(MusicConverter.INSTANCE)).forEach(ContentLoadedHandler.INSTANCE);
        Observable<Favorite> favorites = ObservablesKt.toObservable(realm.where(Favorite.class).findAll());
        // Favorites whose toChannel result is null are skipped instead of being added to the list.
        ObservablesKt.filterNotNull(favorites.map(new FunctionAdapter(FavoriteConverter.INSTANCE))).forEach(FavoriteLoadedHandler.INSTANCE);
    }

}
