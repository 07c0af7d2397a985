// Shrunk name of kotlin.ranges.IntRange (final, so wrapped): iterates start..endInclusive with a b.a.r.
package b.e;

import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class d_2 implements Iterable<Integer> {
    private final IntRange range;

    public d_2(int start, int endInclusive) {
        range = new IntRange(start, endInclusive);
    }

    @Override
    public Iterator<Integer> iterator() {
        final IntIterator iterator = range.iterator();
        return new b.a.r() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public int nextInt() {
                return iterator.nextInt();
            }
        };
    }
}
