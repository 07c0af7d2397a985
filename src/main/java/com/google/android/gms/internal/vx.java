package com.google.android.gms.internal;

/**
 * One step over a shared vu state.
 */
interface vx {
    void a(byte[] input, byte[] output);
}
