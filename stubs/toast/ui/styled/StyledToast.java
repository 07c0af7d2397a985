// Stand-in for the unserved Toasty-like library toast.ui.styled: a short toast on a coloured, rounded background.
package toast.ui.styled;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public final class StyledToast {
    private StyledToast() {
    }

    public static Toast info(Context context, CharSequence message) {
        return styled(context, message, Color.rgb(63, 81, 181));
    }

    public static Toast warning(Context context, CharSequence message) {
        return styled(context, message, Color.rgb(255, 169, 0));
    }

    public static Toast error(Context context, CharSequence message) {
        return styled(context, message, Color.rgb(213, 0, 0));
    }

    private static Toast styled(Context context, CharSequence message, int color) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackground(background);
        text.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        toast.setView(text);
        return toast;
    }
}
