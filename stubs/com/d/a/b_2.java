// Stand-in for the shrunk run-after-delay helper com.d.a.b_2: a(millis, body) runs body on the main thread after millis.
package com.d.a;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class b_2 {
    private b_2() {
    }

    public static void a(long delayMillis, final Function0<?> body) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                body.invoke();
            }
        }, delayMillis);
    }
}
