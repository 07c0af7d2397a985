/*
 * Click handler for a playlist's download-all button. It walks the children on ChannelViewHolder's
 * shared scheduler, moves to the main thread, keeps Content with a non-empty sPath and drops
 * nulls. It then calls PlaylistViewHolder.openContent on each item, which only requests the
 * download. A snackbar follows each item, and errors are printed by PlaylistSaveErrorLogger.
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

final class PlaylistSaveAllListener implements View.OnClickListener {
    final View view;
    final PlaylistViewHolder holder;
    final Playlist playlist;

    PlaylistSaveAllListener(View rootView, PlaylistViewHolder viewHolder, Playlist model) {
        this.view = rootView;
        this.holder = viewHolder;
        this.playlist = model;
    }

    @Override
    public final void onClick(View it) {
        // observeOn comes before the filters, so the filters, openContent and the snackbar all run
        // on the main thread; only iterating getChildItems happens on the pool.
        ObservablesKt.filterNotNull(
                Observable.from(this.playlist.getChildItems())
                        .subscribeOn(ChannelViewHolder.companion.getScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(PlaylistSaveFilter.INSTANCE)
                        .map(PlaylistSaveContentCast.INSTANCE)
                        .filter(PlaylistSavePathFilter.INSTANCE)
        ).doOnNext(new Action1() {
            public final void save(Content it) {
                // openContent reads the holder's current view, so the download is skipped when the
                // holder no longer yields a view or no Activity is obtained.
                PlaylistSaveAllListener.this.holder.openContent(it);
            }

            @Override
            public void call(Object o) {
                save((Content) o);
            }
        }).subscribe(new Action1() {
            public final void showSnackbar(Content it) {
                // One snackbar per item: with four children of which one has a path, a single
                // snackbar reports four.
                Snackbar.make(PlaylistSaveAllListener.this.view,
                        PlaylistSaveAllListener.this.view.getContext()
                                .getString(R.string.item_snack_saveall,
                                        PlaylistSaveAllListener.this.playlist.getChildItems().size(),
                                        PlaylistSaveAllListener.this.playlist.getTitle()), Snackbar.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void call(Object o) {
                showSnackbar((Content) o);
            }
        }, PlaylistSaveErrorLogger.INSTANCE);
    }
}
