// Shrunk name of kotlin.jvm.internal.DefaultConstructorMarker (only ever passed as null).
package b.c.b;

public final class e_2 {
    private e_2() {
    }
}
