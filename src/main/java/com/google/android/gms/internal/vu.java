/*
 * Holds many package-private int fields and nothing else: no constructor logic, methods or
 * initializers. Each field stays zero, the Java default for int, until code in this package
 * assigns it through an instance, and nothing here limits which fields are set or in what order.
 */
package com.google.android.gms.internal;

/**
 * The shared state whose fields the vx steps read and write.
 */
final class vu {
    /**
     * No field is final or private, so any class in the package may change any value at any time.
     * Their names are the only link to the code that uses them.
     */
    int A, B, C, D, E, F, G, H, I, J, K, L;
    int M, N, O, P, Q, R, S, T, U, V, W, X;
    int Y, Z, a, b, c, d, e, f, g, h, i, j;
    int k, l, m, n, o, p, q, r, s, t, u, v;
    int w, x, y, z, aA, aB, aC, aD, aE, aF, aG, aH;
    int aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT;
    int aU, aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af;
    int ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar;
    int as, at, au, av, aw, ax, ay, az, bA, bB, bC, bD;
    int bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP;
    int bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb;
    int bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn;
    int bo, bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz;
    int cA, cB, cC, cD, cE, cF, cG, ca, cb, cc, cd, ce;
    int cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp, cq;
    int cr, cs, ct, cu, cv, cw, cx, cy, cz;
}
