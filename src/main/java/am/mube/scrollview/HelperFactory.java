/*
 * A Kotlin no-argument function, suited to a lazy delegate, that asks the held Orientation for a
 * Helper. Each invoke creates a new Helper.
 */
package am.mube.scrollview;

import am.mube.scrollview.helper.Helper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The Helper for the orientation the manager was created with.
 */
final class HelperFactory extends Lambda implements Function0 {
    private final Orientation orientation;

    HelperFactory(Orientation orientation) {
        // super(0) gives Lambda the arity of Function0.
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
