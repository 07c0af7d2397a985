package am.mube.scrollview;

import android.graphics.Point;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A fresh Point per manager; updateRecyclerCenter overwrites it in place on every layout.
 */
final class ScrollLayoutManager$RecyclerCenterFactory extends Lambda implements Function0 {
    public static final ScrollLayoutManager$RecyclerCenterFactory INSTANCE = new ScrollLayoutManager$RecyclerCenterFactory();

    ScrollLayoutManager$RecyclerCenterFactory() {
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
