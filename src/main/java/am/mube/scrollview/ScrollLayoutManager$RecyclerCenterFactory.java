package am.mube.scrollview;

import android.graphics.Point;

import b.c.b.j;

/**
 * A fresh Point per manager; updateRecyclerCenter overwrites it in place on every layout.
 */
final class ScrollLayoutManager$RecyclerCenterFactory extends j implements b.c.a.a_2 {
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
