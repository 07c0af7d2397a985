/*
 * Click handler for a channel's play-all button that queues the channel's playable children and
 * then fetches the first Content child. Two independent Rx chains start from the same
 * getChildItems list. The first runs on ChannelViewHolder's shared scheduler, switches to the main
 * thread, keeps Content with a non-blank sPath, inserts each into PlaylistManager and shows a
 * snackbar. The second picks the first Content and hands it to ChannelFavoriteConsumer. The two
 * subscriptions run separately, with no ordering between them.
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

final class ChannelPlayAllListener implements View.OnClickListener {
    final View view;
    final ChannelViewHolder holder;
    final Channel channel;

    ChannelPlayAllListener(View rootView, ChannelViewHolder viewHolder, Channel model) {
        this.view = rootView;
        this.holder = viewHolder;
        this.channel = model;
    }

    @Override
    public final void onClick(View it) {
        // The instanceof filter must come before the map so the cast never sees a non-Content
        // item, and the path check then drops Content with nothing to play; because of observeOn
        // above, insertContent runs on the main thread.
        Observable.from(this.channel.getChildItems())
                .subscribeOn(ChannelViewHolder.companion.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ContentInstanceFilter.INSTANCE)
                .map(ChannelPlayContentCast.INSTANCE)
                .filter(ContentPathFilter.INSTANCE)
                .doOnNext(PlayContentConsumer.INSTANCE)
                .subscribe(new Action1() {
                    public final void showSnackbar(Content it) {
                        // Runs once per emitted item, so three playable children give three
                        // snackbars; the count argument is getChildItems().size(), the whole list
                        // including items the filters dropped.
                        Snackbar.make(ChannelPlayAllListener.this.view,
                                ChannelPlayAllListener.this.view.getContext()
                                        .getString(R.string.item_snack_playall,
                                                ChannelPlayAllListener.this.channel.getChildItems().size(),
                                                ChannelPlayAllListener.this.channel.getTitle()), Snackbar.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void call(Object o) {
                        showSnackbar((Content) o);
                    }
                }, ChannelPlayErrorLogger.INSTANCE);
        // A separate subscription with no observeOn, so fetchContent runs on a pool thread;
        // first() stops after one Content and signals NoSuchElementException when the list holds
        // none.
        Observable.from(this.channel.getChildItems())
                .subscribeOn(ChannelViewHolder.companion.getScheduler())
                .filter(ChannelContentFilter.INSTANCE)
                .first()
                .map(ChannelFetchContentCast.INSTANCE)
                .subscribe(ChannelFavoriteConsumer.INSTANCE);
    }
}
