// Stand-in for the helper library's shrunk "run after a delay, only while the fragment is still added".
package com.c.a.a;

import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class a_2 {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void a(Fragment fragment, long delayMillis, final Function0<Unit> body) {
        final WeakReference<Fragment> ref = new WeakReference<>(fragment);
        handler.postDelayed(() -> {
            Fragment f = ref.get();
            if (f != null && f.isAdded()) body.invoke();
        }, delayMillis);
    }
}
