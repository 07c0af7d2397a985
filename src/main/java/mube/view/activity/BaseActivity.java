/*
 * Shared base for the app's activities. It connects to the media player controller in onCreate and
 * disconnects in onDestroy, routing metadata and playback-state callbacks to the two abstract
 * methods that subclasses implement. It also offers animated show and hide for views, drawer and
 * sliding-panel control, and checks on incoming intents for shared text or local files. Window
 * transitions are slides built lazily in static fields and shared by all instances, and both
 * slides use one overshoot interpolator. The static overloads taking a mask and a marker fill in a
 * default argument when bit 1 of the mask is set.
 */
package mube.view.activity;

import am.mube.R;
import am.mube.Res.Ids;
import am.mube.player.control.MediaPlayerController;
import am.mube.utils.PermissionHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.transition.Transition;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BaseActivity extends AppCompatActivity
{

    /**
     * Built on the first getSc call and then reused, so the callback passed to connect in onCreate
     * is the same object for the activity's lifetime.
     */
    private final Lazy scLazy;

    public final MediaController.Callback getSc()
    {
        Lazy lazy = this.scLazy;
        return (MediaController.Callback) lazy.getValue();
    }

    /**
     * Called with the description of each non-null metadata update from the connected controller.
     */
    public abstract void showDescription(MediaDescription description);

    /**
     * Receives the raw PlaybackState state code, not the PlaybackState object.
     */
    public abstract void onPlaybackStateChanged(int state);

    /**
     * The listener makes the view visible when the animation starts, so a hidden view can be faded
     * in directly. When it ends and the receiver is an EditText, the cached toolbar_search view
     * takes focus, whichever EditText was animated.
     */
    public final void fadeIn(final View $receiver, final int animId)
    {
        Animation anim = AnimationUtils.loadAnimation((Context) this, animId);
        Animation.AnimationListener listener = new Animation.AnimationListener()
        {
            @Override
            public void onAnimationRepeat(Animation anim)
            {
            }

            @Override
            public void onAnimationEnd(Animation anim)
            {
                // the search field gets focus and the keyboard once it has slid in
                if ($receiver instanceof EditText)
                {
                    EditText toolbar_search =
                            (EditText) BaseActivity.this.findCachedView(Ids.toolbar_search);
                    toolbar_search.requestFocus();
                    com.c.a.b.c_2.a(toolbar_search);
                }

            }

            @Override
            public void onAnimationStart(Animation anim)
            {
                BaseActivity.this.appear((View) $receiver);
            }
        };
        anim.setAnimationListener(listener);
        $receiver.startAnimation(anim);
    }

    /**
     * A non-null marker always throws. If bit 1 of mask is set, animId is replaced by
     * fade_in_right: mask 1 with animId 0 animates with fade_in_right, while mask 0 keeps the
     * caller's animId.
     */
    public static void fadeIn(BaseActivity activity, View view, int animId, int mask, Object marker)
    {
        if (marker != null)
        {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fadeIn");
        } else
        {
            if ((mask & 1) != 0)
            {
                animId = R.anim.fade_in_right;
            }

            activity.fadeIn(view, animId);
        }
    }

    public final boolean isOpen(DrawerLayout $receiver, int direction)
    {
        return $receiver.isDrawerOpen(direction);
    }

    /**
     * Same mask rule as fadeIn: with bit 1 set, the direction becomes the companion's default
     * gravity, 3.
     */
    public static boolean isOpen(BaseActivity activity, DrawerLayout layout, int direction, int mask, Object marker)
    {
        if (marker != null)
        {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isOpen");
        } else
        {
            if ((mask & 1) != 0)
            {
                direction = Companion.getDefaultGravity();
            }

            return activity.isOpen(layout, direction);
        }
    }

    /**
     * 0 is View.VISIBLE, so INVISIBLE and GONE both count as not visible.
     */
    public final boolean isVisible(View $receiver)
    {
        return $receiver.getVisibility() == 0;
    }

    /**
     * Uses isGone, which is also true for INVISIBLE, so both INVISIBLE and GONE views become
     * VISIBLE; an already visible view is left untouched.
     */
    public final void appear(View $receiver)
    {
        if (this.isGone($receiver))
        {
            $receiver.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Checking isOpen first makes closing an already closed drawer a no-op.
     */
    public final void close(DrawerLayout $receiver, int direction)
    {
        if (this.isOpen($receiver, direction))
        {
            $receiver.closeDrawer(direction);
        }

    }

    /**
     * With bit 1 of mask set, this closes the drawer at the default gravity, 3.
     */
    public static void close(BaseActivity activity, DrawerLayout layout, int direction, int mask, Object marker)
    {
        if (marker != null)
        {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
        } else
        {
            if ((mask & 1) != 0)
            {
                direction = Companion.getDefaultGravity();
            }

            activity.close(layout, direction);
        }
    }

    /**
     * Focus is cleared as the animation starts, and the view is set to GONE only when it ends, so
     * it stays on screen while animating out.
     */
    public final void fadeOut(final View $receiver, final int animId)
    {
        Animation anim = AnimationUtils.loadAnimation((Context) this, animId);
        Animation.AnimationListener listener = new Animation.AnimationListener()
        {
            @Override
            public void onAnimationRepeat(Animation anim)
            {
            }

            @Override
            public void onAnimationEnd(Animation anim)
            {
                BaseActivity.this.disappear((View) $receiver);
            }

            @Override
            public void onAnimationStart(Animation anim)
            {
                $receiver.clearFocus();
            }
        };
        anim.setAnimationListener(listener);
        $receiver.startAnimation(anim);
    }

    /**
     * With bit 1 of mask set, animId becomes fade_out_left, the counterpart of fadeIn's default.
     */
    public static void fadeOut(BaseActivity activity, View view, int animId, int mask, Object marker)
    {
        if (marker != null)
        {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fadeOut");
        } else
        {
            if ((mask & 1) != 0)
            {
                animId = R.anim.fade_out_left;
            }

            activity.fadeOut(view, animId);
        }
    }

    /**
     * True for any state other than VISIBLE, INVISIBLE included.
     */
    public final boolean isGone(View $receiver)
    {
        return $receiver.getVisibility() != 0;
    }

    /**
     * Only a VISIBLE view changes; an INVISIBLE view stays INVISIBLE rather than becoming GONE.
     */
    public final void disappear(View $receiver)
    {
        if (this.isVisible($receiver))
        {
            $receiver.setVisibility(View.GONE);
        }

    }

    public final void expandPanel(SlidingUpPanelLayout $receiver)
    {
        $receiver.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    public final void collapsePanel(SlidingUpPanelLayout $receiver)
    {
        $receiver.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reenter uses the right-hand slide and exit the left-hand slide, both the shared static
        // instances.
        this.getWindow().setReenterTransition((Transition) Companion.getRightEntrance());
        this.getWindow().setExitTransition((Transition) Companion.getLeftEntrance());
        // Replaces the pending activity animation with the fade pair; onDestroy applies the same
        // pair again.
        this.overridePendingTransition(R.anim.fade_in_right, R.anim.fade_out_left);
        // Connecting with the lazily built callback is what routes media events to showDescription
        // and onPlaybackStateChanged; onDestroy pairs this with disconnect.
        MediaPlayerController.INSTANCE.connect((Activity) this, this.getSc());
        // Requests external storage read and write permissions on every creation; the third
        // argument is passed as null.
        PermissionHelper.INSTANCE.checkPermissions
                ((Activity) this,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"}, null);
    }

    @Override
    protected void onDestroy()
    {
        this.overridePendingTransition(R.anim.fade_in_right, R.anim.fade_out_left);
        // Disconnects before super.onDestroy, pairing with connect in onCreate.
        MediaPlayerController.INSTANCE.disconnect();
        super.onDestroy();
    }

    public final boolean isShareIntent(Intent intent)
    {
        String type;
        // False for a null intent or a missing MIME type; otherwise the type must exactly equal
        // the share_action string resource.
        return intent != null && (type = intent.getType()) != null &&
                Intrinsics.areEqual(type, this.getString(R.string.share_action));
    }

    // true for file URIs that point into /storage/
    public final boolean isLocalFileIntent(Intent intent)
    {
        Uri data;
        return intent != null && (data = intent.getData()) != null &&
                StringsKt.startsWith(String.valueOf(data), "file://" + "/storage/", false);
    }

    public final String getSharedText(Intent intent)
    {
        if (intent != null)
        {
            String text = intent.getStringExtra("android.intent.extra.TEXT");
            if (text != null)
            {
                String replace = this.getString(R.string.share_replace);
                // removePrefix returns the text unchanged when it does not start with
                // share_replace; with prefix "a", "ab" becomes "b" and "cb" stays "cb".
                return StringsKt.removePrefix(text, replace);
            }
        }

        // Null when the intent or its EXTRA_TEXT extra is absent.
        return null;
    }

    public final boolean isSearchAction(int actionId)
    {
        // True only for the search IME action; done, go and other editor actions are not treated
        // as searches.
        return actionId == EditorInfo.IME_ACTION_SEARCH;
    }

    public BaseActivity()
    {
        // The callback skips null metadata and null playback states, so the abstract methods are
        // only called for non-null updates.
        this.scLazy = LazyKt.lazy(new Function0<MediaController.Callback>()
        {

            @Override
            public MediaController.Callback invoke()
            {
                return new MediaController.Callback()
                {
                    @Override
                    public void onMetadataChanged(MediaMetadata metadata)
                    {
                        if (metadata != null)
                        {
                            BaseActivity activity = BaseActivity.this;
                            MediaDescription description = metadata.getDescription();
                            activity.showDescription(description);
                        }

                    }

                    @Override
                    public void onPlaybackStateChanged(PlaybackState state)
                    {
                        if (state != null)
                        {
                            BaseActivity.this.onPlaybackStateChanged(state.getState());
                        }

                    }
                };
            }

        });
    }

    /**
     * Static lazies shared by all activities; each value is built once, the first time its
     * companion getter is called.
     */
    private static final Lazy overshootInterpolatorLazy;
    private static final Lazy rightEntranceLazy;
    private static final Lazy leftEntranceLazy;
    public static final Companion Companion;
    /**
     * Default drawer gravity used by the isOpen and close overloads when their mask asks for it.
     */
    private static int defaultGravity;
    /**
     * Map from view id to the view found for it, created on the first lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * Returns the cached view for an id and calls findViewById only on a miss. A null result is
     * stored but still counts as a miss on the next call, so absent ids are looked up again.
     */
    public View findCachedView(int i)
    {
        if (this._$_findViewCache == null)
        {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null)
        {
            view = this.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }

        return view;
    }


    static
    {
        // defaultGravity and Companion are set before the lazies are created, and the lazies build
        // their values only when a companion getter is first called.
        defaultGravity = 3;
        Companion = new Companion();
        overshootInterpolatorLazy = LazyKt.lazy(OvershootInterpolatorFactory.INSTANCE);
        rightEntranceLazy = LazyKt.lazy(RightSlideFactory.INSTANCE);
        leftEntranceLazy = LazyKt.lazy(LeftSlideFactory.INSTANCE);
    }

    /**
     * Static accessors over the lazy fields; the first slide request also builds the shared
     * interpolator.
     */
    public static final class Companion
    {

        public final OvershootInterpolator getOvershootInterpolator()
        {
            Lazy lazy = BaseActivity.overshootInterpolatorLazy;
            return (OvershootInterpolator) lazy.getValue();
        }

        /**
         * onCreate uses this slide as the reenter transition, and getLeftEntrance supplies the
         * exit transition.
         */
        public final Slide getRightEntrance()
        {
            Lazy lazy = BaseActivity.rightEntranceLazy;
            return (Slide) lazy.getValue();
        }

        public final Slide getLeftEntrance()
        {
            Lazy lazy = BaseActivity.leftEntranceLazy;
            return (Slide) lazy.getValue();
        }

        private Companion()
        {
        }

        public final int getDefaultGravity()
        {
            return BaseActivity.defaultGravity;
        }


    }

}
