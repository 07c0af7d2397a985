// Stands for the unserved view helper library's View-to-Activity lookup: a(View) = the Activity the view is shown in, or null.
package com.c.a.b;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class a_2 {
    private a_2() {
    }

    public static Activity a(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
