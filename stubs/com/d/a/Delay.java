// Stand-in for the unserved run-after-delay helper (shrunk to com.d.a.b_2): runLater(millis, body) runs body on the main thread after millis.
package com.d.a;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class Delay {
    private Delay() {
    }

    public static void runLater(long delayMillis, final Function0<?> body) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                body.invoke();
            }
        }, delayMillis);
    }
}
