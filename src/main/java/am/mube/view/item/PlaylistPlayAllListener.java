package am.mube.view.item;

import am.mube.R;
import am.mube.model.playlist.Content;
import am.mube.model.playlist.Playlist;

import android.support.design.widget.Snackbar;
import android.view.View;

import rx.c.b_2;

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
        rx.e.a.a_2.a(
                rx.d_2.a((Iterable) this.playlist.getChildItems())
                        .b(PlaylistViewHolder.companion.getScheduler())
                        .a(rx.a.b.a_2.a())
                        .a(PlaylistContentFilter.INSTANCE)
                        .b(PlaylistPlayContentCast.INSTANCE)
                        .a(PlaylistPathFilter.INSTANCE)
        )
                .a(PlaylistPlayConsumer.INSTANCE)
                .b(new b_2() {
                    public final void showSnackbar(Content it) {
                        Snackbar.make(PlaylistPlayAllListener.this.view,
                                PlaylistPlayAllListener.this.view.getContext()
                                        .getString(R.string.item_snack_playall,
                                                PlaylistPlayAllListener.this.playlist.getChildItems().size(),
                                                PlaylistPlayAllListener.this.playlist.getTitle()), -1)
                                .show();
                    }

                    @Override
                    public void call(Object o) {
                        showSnackbar((Content) o);
                    }
                }, PlaylistPlayErrorLogger.INSTANCE);

        rx.d_2.a((Iterable) this.playlist.getChildItems())
                .b(ChannelViewHolder.companion.getScheduler())
                .e()
                .b(PlaylistFetchContentCast.INSTANCE)
                .c(PlaylistFavoriteConsumer.INSTANCE);
    }
}
