/*
 * Builds the right-edge Slide that BaseActivity keeps in rightEntranceLazy and uses as the window
 * reenter transition. As a no-argument function object wrapped in a lazy value, it runs once, when
 * the companion first requests the slide.
 */
package mube.view.activity;

import android.animation.TimeInterpolator;
import android.transition.Slide;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RightSlideFactory extends Lambda implements Function0
{
    public final Slide createRightSlide()
    {
        // 5 is Gravity.RIGHT
        Slide slide = new Slide(5);
        // With the shared overshoot interpolator, the slide goes slightly past its end point
        // before settling.
        slide.setInterpolator((TimeInterpolator) BaseActivity.Companion.getOvershootInterpolator());
        // 1300 ms, matching the left slide so exit and reenter take the same time.
        slide.setDuration(1300L);
        return slide;
    }

    RightSlideFactory()
    {
        super(0);
    }

    @Override
    public Object invoke()
    {
        return createRightSlide();
    }

    public static final RightSlideFactory INSTANCE;

    static
    {
        INSTANCE = new RightSlideFactory();
    }
}
