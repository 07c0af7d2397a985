// Shrunk name of kotlin.jvm.internal.MutablePropertyReference1Impl.
package b.c.b;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public class m extends MutablePropertyReference1Impl implements b.f.g {
    public m(b.f.c_2 owner, String name, String signature) {
        super(owner, name, signature);
    }
}
