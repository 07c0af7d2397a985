// Stands for the helper library's holder of one Handler on the main looper.
package com.c.a.a;

import android.os.Handler;
import android.os.Looper;

public final class c_2 {
    private c_2() {
    }

    public static final class a_5 {
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());

        private a_5() {
        }

        public static Handler a() {
            return HANDLER;
        }
    }
}
