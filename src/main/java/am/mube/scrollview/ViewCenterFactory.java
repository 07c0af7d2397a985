/*
 * Zero-argument Kotlin function object that builds a fresh Point at the origin on each invoke();
 * its INSTANCE backs the lazy scratch center used while filling.
 */
package am.mube.scrollview;

import android.graphics.Point;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewCenterFactory extends Lambda implements Function0 {
    public static final ViewCenterFactory INSTANCE = new ViewCenterFactory();

    ViewCenterFactory() {
        super(0);
    }

    public final Point create() {
        return new Point();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
