/*
 * Zero-argument Kotlin function object whose invoke() returns a new Point at the origin on each
 * call; each lazy delegate given its INSTANCE gets its own point.
 */
package am.mube.scrollview;

import android.graphics.Point;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecyclerCenterFactory extends Lambda implements Function0 {
    public static final RecyclerCenterFactory INSTANCE = new RecyclerCenterFactory();

    RecyclerCenterFactory() {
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
