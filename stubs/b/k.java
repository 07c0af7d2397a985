// Shrunk name of kotlin.Unit: a is Unit.INSTANCE.
package b;

public final class k {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
