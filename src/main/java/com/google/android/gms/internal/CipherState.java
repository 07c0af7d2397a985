/*
 * Declares a holder of many package-private int fields with no methods, constructors or
 * initializers. Each field starts at zero, because Java gives int fields that default. Code in
 * this package that holds an instance reads and assigns the fields directly, so the class enforces
 * no call order and guards no invariant.
 */
package com.google.android.gms.internal;

/**
 * The shared cipher state whose fields StateMixer reads and writes.
 */
final class CipherState {
    /**
     * Nothing here ties one field to another. Other code reaches them by name only, so renaming or
     * removing one breaks every reader in the package that refers to it.
     */
    int A, B, C, D, E, F, G, H, I, J, K, L;
    int M, N, O, P, Q, R, S, T, U, V, W, X;
    int Y, Z, a, b, c, d, e, g, h, i, j, k;
    int l, m, n, o, p, q, r, s, t, u, v, w;
    int x, y, z, aA, aB, aC, aD, aF, aG, aH, aI, aJ;
    int aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV;
    int aW, aX, aY, aZ, aa, ac, ad, ae, af, ag, ah, ai;
    int aj, ak, al, am, an, ao, ap, aq, ar, as, at, au;
    int av, aw, ax, ay, az, bA, bB, bC, bD, bE, bF, bG;
    int bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bS;
    int bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be;
    int bf, bg, bh, bi, bj, bk, bl, bm, bo, bp, bq, br;
    int bs, bt, bu, bv, bw, bx, by, bz, cA, cB, cC, cD;
    int cE, cF, cG, cH, cI, cJ, cK, cL, cM, ca, cb, cc;
    int cd, cf, cg, ch, ci, cj, ck, cm, cn, co, cp, cq;
    int cr, ct, cu, cv, cx, cy, cz;
}
