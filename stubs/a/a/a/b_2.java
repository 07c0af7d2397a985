// Shrunk name of the styled toast library (toast.ui.styled.StyledToast): b = warning, c = info.
package a.a.a;

import android.content.Context;
import android.widget.Toast;

import toast.ui.styled.StyledToast;

public final class b_2 {
    private b_2() {
    }

    public static Toast b(Context context, CharSequence message) {
        return StyledToast.warning(context, message);
    }

    public static Toast c(Context context, CharSequence message) {
        return StyledToast.info(context, message);
    }
}
