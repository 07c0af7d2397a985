// Shrunk name of kotlin.jvm.internal.FunctionReference: a() is getOwner, b() getName, c() getSignature.
package b.c.b;

import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;

public abstract class g extends FunctionReference {
    public g(int arity) {
        super(arity);
    }

    public abstract b.f.c_2 a();

    public abstract String b();

    public abstract String c();

    @Override
    public KDeclarationContainer getOwner() {
        return a();
    }

    @Override
    public String getName() {
        return b();
    }

    @Override
    public String getSignature() {
        return c();
    }
}
