// Shrunk name of kotlin.text.StringsKt: a(s, prefix, ignoreCase, mask, marker) is startsWith$default.
package b.h;

import kotlin.text.StringsKt;

public final class n {
    public static boolean a(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }
}
