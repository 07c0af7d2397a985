// Stand-in for com.daasuu.ei.EasingInterpolator (not served; ShineButton 0.1.7 animates with it): the quartic ease-out curve.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        float rest = 1f - input;
        return 1f - rest * rest * rest * rest;
    }
}
