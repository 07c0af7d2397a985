// Shrunk name of kotlin.jvm.internal.Intrinsics: b(value, name) checks a parameter, a(value, text) an expression, a(x, y) is areEqual.
package b.c.b;

import kotlin.jvm.internal.Intrinsics;

public final class i {
    public static void b(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
