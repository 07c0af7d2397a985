/*
 * Creates the overshoot interpolator shared by both slide transitions. BaseActivity wraps this
 * function object in a lazy value, so one interpolator is built on first need and reused.
 */
package mube.view.activity;

import android.view.animation.OvershootInterpolator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OvershootInterpolatorFactory extends Lambda implements Function0
{
    public final OvershootInterpolator createOvershootInterpolator()
    {
        // The no-argument form uses the platform's default tension of 2.0.
        return new OvershootInterpolator();
    }

    OvershootInterpolatorFactory()
    {
        super(0);
    }

    @Override
    public Object invoke()
    {
        return createOvershootInterpolator();
    }

    public static final OvershootInterpolatorFactory INSTANCE;

    static
    {
        INSTANCE = new OvershootInterpolatorFactory();
    }
}
