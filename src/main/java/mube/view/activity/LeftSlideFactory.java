/*
 * Builds the left-edge Slide that BaseActivity keeps in leftEntranceLazy and uses as the window
 * exit transition. As a no-argument function object wrapped in a lazy value, it runs once, when
 * the companion first asks for the slide.
 */
package mube.view.activity;

import android.animation.TimeInterpolator;
import android.transition.Slide;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LeftSlideFactory extends Lambda implements Function0
{
    public final Slide createLeftSlide()
    {
        // 3 is Gravity.LEFT
        Slide slide = new Slide(3);
        // Shares the companion's single overshoot interpolator with the right slide.
        slide.setInterpolator((TimeInterpolator) BaseActivity.Companion.getOvershootInterpolator());
        // 1300 ms, the same duration as the right slide.
        slide.setDuration(1300L);
        return slide;
    }

    LeftSlideFactory()
    {
        super(0);
    }

    @Override
    public Object invoke()
    {
        return createLeftSlide();
    }

    public static final LeftSlideFactory INSTANCE;

    static
    {
        INSTANCE = new LeftSlideFactory();
    }
}
