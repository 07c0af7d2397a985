/*
 * Binds a Playlist row: high-resolution image, title, a fixed "Playlist" label, a row toggle, and
 * play-all and download-all buttons wired to their listeners. The scheduler is a Kotlin lazy built
 * by SchedulerFactory, so its cached thread pool exists only after the first
 * companion.getScheduler() call. openContent is what the download-all listener calls per item.
 * Unlike the channel holder's version, it only starts a download and adds nothing to
 * PlaylistManager.
 */
package am.mube.view.item;

import am.mube.R;
import am.mube.Res.Ids;
import am.mube.tree.BaseViewHolder;
import am.mube.model.playlist.Content;
import am.mube.model.playlist.Playlist;
import am.mube.utils.ContentDownloader;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Scheduler;

public final class PlaylistViewHolder extends BaseViewHolder<Playlist> {

    public static final PlaylistCompanion companion = new PlaylistCompanion();

    // Scheduler backed by a cached thread pool, created on first use
    private static final Lazy<Scheduler> schedulerLazy = LazyKt.lazy(SchedulerFactory.INSTANCE);

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * scheduler.
     */
    public static final Lazy<Scheduler> getSchedulerLazy() {
        return schedulerLazy;
    }

    /**
     * A null c fails fast. The download needs both a held view and an Activity obtained from it;
     * otherwise the call does nothing.
     */
    public final void openContent(final Content c) {
        Intrinsics.checkNotNullParameter(c, "c");
        View rootView;
        Activity activity;
        if (((rootView = (View) getView().get()) != null)
                && ((activity = com.c.a.b.a_2.a(rootView)) != null)) {
            ContentDownloader.Permissions.downloadWithPermissions(activity, c);
        }
    }

    @Override
    public void bind(final Playlist model, int position) {
        super.bind(model, position);
        View rootView;
        // Nothing is bound, and no listeners are set, when getView() yields null.
        if ((rootView = (View) getView().get()) != null) {

            // Unlike the channel row there is no dontAnimate, so Glide's default animation is
            // kept; the in-memory cache is still skipped.
            Glide
                    .with(rootView.getContext())
                    .load(model.getImg_h())
                    .skipMemoryCache(true)
                    .into((ImageView) rootView.findViewById(Ids.item_img_thumb));
            ((TextView) rootView.findViewById(Ids.item_txt_title)).setText(model.getTitle());
            ((TextView) rootView.findViewById(Ids.item_txt_artist)).setText("Playlist");

            ((RelativeLayout) rootView.findViewById(Ids.item_lay_root))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            PlaylistViewHolder.this.toggle();
                        }
                    });
            ((TextView) rootView.findViewById(Ids.item_btn_play_all))
                    .setOnClickListener(new PlaylistPlayAllListener(rootView, this, model));
            ((TextView) rootView.findViewById(Ids.item_btn_download_all))
                    .setOnClickListener(new PlaylistSaveAllListener(rootView, this, model));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_playlist;
    }

    public static final class PlaylistCompanion {
        private PlaylistCompanion() {
        }

        /**
         * Reading getValue() runs SchedulerFactory on first use; later calls return that same
         * instance.
         */
        public final Scheduler getScheduler() {
            return PlaylistViewHolder.getSchedulerLazy().getValue();
        }
    }
}
