package com.google.android.gms.internal;

/**
 * One mixing step over a shared CipherState.
 */
interface StateTransform {
    void mix(byte[] input, byte[] output);
}
