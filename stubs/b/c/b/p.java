// Shrunk name of kotlin.jvm.internal.PropertyReference1Impl.
package b.c.b;

import kotlin.jvm.internal.PropertyReference1Impl;

public class p extends PropertyReference1Impl implements b.f.g {
    public p(b.f.c_2 owner, String name, String signature) {
        super(owner, name, signature);
    }
}
