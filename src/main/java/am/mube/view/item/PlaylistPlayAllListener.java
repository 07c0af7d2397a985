/*
 * Click handler for a playlist's play-all button, parallel to the channel version. One chain walks
 * getChildItems on PlaylistViewHolder's lazily created scheduler and switches to the main thread.
 * It keeps Content with a non-empty sPath, drops nulls, inserts each item into PlaylistManager and
 * shows a snackbar, with errors printed by PlaylistPlayErrorLogger. A second, independent chain
 * takes the first child and passes it to PlaylistFavoriteConsumer.
 */
package am.mube.view.item;

import am.mube.R;
import am.mube.model.playlist.Content;
import am.mube.model.playlist.Playlist;

import android.support.design.widget.Snackbar;
import android.view.View;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.lang.kotlin.ObservablesKt;

final class PlaylistPlayAllListener implements View.OnClickListener {
    final View view;
    final PlaylistViewHolder holder;
    final Playlist playlist;

    PlaylistPlayAllListener(View rootView, PlaylistViewHolder viewHolder, Playlist model) {
        this.view = rootView;
        this.holder = viewHolder;
        this.playlist = model;
    }

    @Override
    public final void onClick(View it) {
        // filterNotNull wraps the whole filtered chain, so null removal comes after the type and
        // path checks; the instanceof filter already rejects null before PlaylistPathFilter calls
        // getSPath.
        ObservablesKt.filterNotNull(
                Observable.from(this.playlist.getChildItems())
                        .subscribeOn(PlaylistViewHolder.companion.getScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(PlaylistContentFilter.INSTANCE)
                        .map(PlaylistPlayContentCast.INSTANCE)
                        .filter(PlaylistPathFilter.INSTANCE)
        )
                .doOnNext(PlaylistPlayConsumer.INSTANCE)
                .subscribe(new Action1() {
                    public final void showSnackbar(Content it) {
                        // Runs once per queued item, and the count shown is the size of the whole
                        // child list, not the number queued.
                        Snackbar.make(PlaylistPlayAllListener.this.view,
                                PlaylistPlayAllListener.this.view.getContext()
                                        .getString(R.string.item_snack_playall,
                                                PlaylistPlayAllListener.this.playlist.getChildItems().size(),
                                                PlaylistPlayAllListener.this.playlist.getTitle()), Snackbar.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void call(Object o) {
                        showSnackbar((Content) o);
                    }
                }, PlaylistPlayErrorLogger.INSTANCE);

        // This chain has no Content filter, so first() takes whatever the first child is and
        // PlaylistFetchContentCast receives it. It runs on ChannelViewHolder's scheduler, not the
        // playlist one. first() signals NoSuchElementException on an empty playlist.
        Observable.from(this.playlist.getChildItems())
                .subscribeOn(ChannelViewHolder.companion.getScheduler())
                .first()
                .map(PlaylistFetchContentCast.INSTANCE)
                .subscribe(PlaylistFavoriteConsumer.INSTANCE);
    }
}
