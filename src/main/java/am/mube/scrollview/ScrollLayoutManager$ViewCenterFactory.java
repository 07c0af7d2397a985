package am.mube.scrollview;

import android.graphics.Point;

import b.c.b.j;

/**
 * A fresh mutable Point per manager; fillDirection resets it before each walk.
 */
final class ScrollLayoutManager$ViewCenterFactory extends j implements b.c.a.a_2 {
    public static final ScrollLayoutManager$ViewCenterFactory INSTANCE = new ScrollLayoutManager$ViewCenterFactory();

    ScrollLayoutManager$ViewCenterFactory() {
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
