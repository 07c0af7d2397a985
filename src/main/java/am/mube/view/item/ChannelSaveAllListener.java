/*
 * Click handler for a channel's download-all button. It walks the channel's children on
 * ChannelViewHolder's shared scheduler, drops nulls and moves to the main thread. It keeps Content
 * with a non-blank sPath and calls the holder's openContent on each one, which requests the
 * download and adds the item to PlaylistManager. A snackbar follows each item, and errors go to
 * ChannelSaveErrorLogger.
 */
package am.mube.view.item;

import am.mube.R;
import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Content;

import android.support.design.widget.Snackbar;
import android.view.View;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.lang.kotlin.ObservablesKt;

final class ChannelSaveAllListener implements View.OnClickListener {
    final View view;
    final ChannelViewHolder holder;
    final Channel channel;

    ChannelSaveAllListener(View rootView, ChannelViewHolder viewHolder, Channel model) {
        this.view = rootView;
        this.holder = viewHolder;
        this.channel = model;
    }

    @Override
    public final void onClick(View it) {
        // filterNotNull removes null children before the type filter and cast; observeOn sits
        // inside it, so every later step, including openContent and the snackbar, runs on the main
        // thread.
        ObservablesKt.filterNotNull(Observable.from(this.channel.getChildItems())
                .subscribeOn(ChannelViewHolder.companion.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()))
                .filter(ChannelSaveFilter.INSTANCE)
                .map(ChannelSaveContentCast.INSTANCE)
                .filter(ChannelSavePathFilter.INSTANCE)
                .doOnNext(new Action1() {
                    public final void save(Content it) {
                        // openContent reads the holder's current view to obtain an Activity, so it
                        // runs here on the main thread; if the holder no longer yields a view, the
                        // download is skipped but the item is still added.
                        ChannelSaveAllListener.this.holder.openContent(it);
                    }

                    @Override
                    public void call(Object o) {
                        save((Content) o);
                    }
                }).subscribe(new Action1() {
            public final void showSnackbar(Content it) {
                // Shown once per saved item with the full child count, so a channel of five
                // children with two downloadable items shows two snackbars that both report five.
                Snackbar.make(ChannelSaveAllListener.this.view,
                        ChannelSaveAllListener.this.view.getContext()
                                .getString(R.string.item_snack_saveall,
                                        ChannelSaveAllListener.this.channel.getChildItems().size(),
                                        ChannelSaveAllListener.this.channel.getTitle()), Snackbar.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void call(Object o) {
                showSnackbar((Content) o);
            }
        }, ChannelSaveErrorLogger.INSTANCE);
    }
}
