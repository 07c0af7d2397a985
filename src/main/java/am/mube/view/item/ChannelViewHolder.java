/*
 * Binds a Channel row in a tree list: thumbnail, title, a fixed channel label, a row toggle,
 * play-all and download-all buttons, and a favorite button kept in step with PlaylistManager's
 * favorites. A class-wide Rx scheduler on a cached thread pool lets the listeners, through the
 * companion, walk child lists off the UI thread. openContent is the per-item step the download-all
 * listener calls to download a Content and add it to the manager. No view work happens when
 * getView() yields no view.
 */
package am.mube.view.item;

import am.mube.R;
import am.mube.Res.Ids;
import am.mube.tree.BaseViewHolder;
import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Content;
import am.mube.player.queue.PlaylistManager;
import am.mube.utils.ContentDownloader;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sackcentury.shinebuttonlib.ShineButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class ChannelViewHolder extends BaseViewHolder<Channel> {

    /**
     * A static accessor object, so listeners can write ChannelViewHolder.companion.getScheduler();
     * it only delegates to the static getter.
     */
    public static final ChannelCompanion companion = new ChannelCompanion();

    /**
     * Created once when the class loads and shared by every holder and listener; the cached pool
     * starts threads on demand and reuses idle ones.
     */
    private static final Scheduler scheduler;

    static {
        Scheduler sched = Schedulers.from((Executor) Executors.newCachedThreadPool());
        // Fails fast if Schedulers.from returned null, so scheduler is never null after class
        // initialisation.
        Intrinsics.checkNotNullExpressionValue(sched, "Schedulers.from(Executors.newCachedThreadPool())");
        scheduler = sched;
    }

    public static final Scheduler getScheduler() {
        return scheduler;
    }

    @Override
    public void bind(final Channel model, int position) {
        super.bind(model, position);
        View rootView;
        // When getView() yields null the whole bind is a no-op and no listeners are set.
        if ((rootView = (View) getView().get()) != null) {
            // skipMemoryCache(true) makes Glide bypass its in-memory cache for this thumbnail, and
            // dontAnimate drops the transition animation into the circle view.
            Glide
                    .with(rootView.getContext())
                    .load(model.getImg_l())
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .into((CircleImageView) rootView.findViewById(Ids.item_img_thumb));

            ((TextView) rootView.findViewById(Ids.item_txt_title)).setText(model.getTitle());
            ((TextView) rootView.findViewById(Ids.item_txt_artist)).setText(rootView.getContext().getString(R.string.channel));

            ((RelativeLayout) rootView.findViewById(Ids.item_lay_root))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            ChannelViewHolder.this.toggle();
                        }
                    });
            ((TextView) rootView.findViewById(Ids.item_btn_play_all))
                    .setOnClickListener(new ChannelPlayAllListener(rootView, this, model));

            ShineButton button = (ShineButton) rootView.findViewById(Ids.item_btn_favorite);
            // The button is checked when this channel is already among the favorites
            boolean noMatch = true;
            // Every favorite is scanned and those whose id equals the model's are kept, using
            // Intrinsics.areEqual, a null-safe equals. With favorite ids 3 and 7 and model id 7
            // there is one match, so the button starts checked. Two null ids also count as a
            // match.
            Iterable<Channel> favorites = PlaylistManager.INSTANCE.getFavorites();
            Collection matches = (Collection) new ArrayList();
            for (Object element : favorites) {
                if (Intrinsics.areEqual(((Channel) element).getId(), model.getId())) {
                    matches.add(element);
                }
            }
            // Only emptiness matters here; the matched elements are not used further.
            if (!((List) matches).isEmpty()) {
                noMatch = false;
            }
            button.setChecked(!noMatch);

            ((ShineButton) rootView.findViewById(Ids.item_btn_favorite))
                    .setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
                        @Override
                        public final void onCheckedChanged(View it, boolean checked) {
                            // The model's like flag is set before the manager call, so it follows
                            // the button state whichever branch runs.
                            model.setLike(checked);
                            if (checked) {
                                PlaylistManager.INSTANCE.addFavorite(model);
                            } else {
                                PlaylistManager.INSTANCE.removeFavorite(model);
                            }
                        }
                    });

            ((TextView) rootView.findViewById(Ids.item_btn_download_all))
                    .setOnClickListener(new ChannelSaveAllListener(rootView, this, model));
        }
    }

    /**
     * Called per item by ChannelSaveAllListener on the main thread; a null c fails fast in the
     * check below. The download starts only while the view is held and an Activity is obtained
     * from it, because downloadWithPermissions needs that Activity. addContent runs in every case,
     * so the item reaches PlaylistManager even when no download started.
     */
    public final void openContent(final Content c) {
        Intrinsics.checkNotNullParameter(c, "c");
        View rootView;
        Activity activity;
        if (((rootView = (View) getView().get()) != null)
                && ((activity = com.c.a.b.a_2.a(rootView)) != null)) {
            ContentDownloader.Permissions.downloadWithPermissions(activity, c);
        }
        PlaylistManager.INSTANCE.addContent(c);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_channel;
    }

    /**
     * Exposes the static scheduler through an instance; the private constructor limits it to the
     * single companion field.
     */
    public static final class ChannelCompanion {
        private ChannelCompanion() {
        }

        public final Scheduler getScheduler() {
            return ChannelViewHolder.getScheduler();
        }
    }
}
