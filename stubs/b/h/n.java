// Shrunk name of kotlin.text.StringsKt: a(text) is isBlank, a(s, prefix, ignoreCase, mask, marker) startsWith$default, a(s, prefix) removePrefix.
package b.h;

import kotlin.text.StringsKt;

public final class n {
    public static boolean a(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean a(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    public static String a(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
}
