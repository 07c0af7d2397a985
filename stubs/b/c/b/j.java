// Shrunk name of kotlin.jvm.internal.Lambda.
package b.c.b;

public abstract class j<R> extends kotlin.jvm.internal.Lambda<R> {
    public j(int arity) {
        super(arity);
    }
}
