package am.mube.view.item;

import am.mube.R;
import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Content;

import android.support.design.widget.Snackbar;
import android.view.View;

import rx.c.b_2;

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
        rx.d_2.a((Iterable) this.channel.getChildItems())
                .b(ChannelViewHolder.companion.getScheduler())
                .a(rx.a.b.a_2.a())
                .a(ContentInstanceFilter.INSTANCE)
                .b(ChannelPlayContentCast.INSTANCE)
                .a(ContentPathFilter.INSTANCE)
                .a(PlayContentConsumer.INSTANCE)
                .b(new b_2() {
                    public final void showSnackbar(Content it) {
                        Snackbar.make(ChannelPlayAllListener.this.view,
                                ChannelPlayAllListener.this.view.getContext()
                                        .getString(R.string.item_snack_playall,
                                                ChannelPlayAllListener.this.channel.getChildItems().size(),
                                                ChannelPlayAllListener.this.channel.getTitle()), -1)
                                .show();
                    }

                    @Override
                    public void call(Object o) {
                        showSnackbar((Content) o);
                    }
                }, ChannelPlayErrorLogger.INSTANCE);
        rx.d_2.a((Iterable) this.channel.getChildItems())
                .b(ChannelViewHolder.companion.getScheduler())
                .a(ChannelContentFilter.INSTANCE)
                .e()
                .b(ChannelFetchContentCast.INSTANCE)
                .c(ChannelFavoriteConsumer.INSTANCE);
    }
}
