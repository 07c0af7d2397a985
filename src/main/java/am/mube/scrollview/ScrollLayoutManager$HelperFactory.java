package am.mube.scrollview;

import am.mube.scrollview.helper.Helper;

import b.c.b.j;

/**
 * The Helper for the orientation the manager was created with.
 */
final class ScrollLayoutManager$HelperFactory extends j implements b.c.a.a_2 {
    private final Orientation orientation;

    ScrollLayoutManager$HelperFactory(Orientation orientation) {
        super(0);
        this.orientation = orientation;
    }

    public final Helper create() {
        return this.orientation.createHelper();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
