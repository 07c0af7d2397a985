// Stands for the helper library's isMainThread() check.
package com.c.a.a;

import android.os.Looper;

public final class b_2 {
    private b_2() {
    }

    public static boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
