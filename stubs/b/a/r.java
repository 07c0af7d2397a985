// Shrunk name of kotlin.collections.IntIterator: b() is nextInt().
package b.a;

import kotlin.collections.IntIterator;

public abstract class r extends IntIterator {
    public final int b() {
        return nextInt();
    }
}
