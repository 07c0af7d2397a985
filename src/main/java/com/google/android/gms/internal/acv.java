/*
 * Runs one fixed, branch-free sequence of AND, OR, XOR and bit-complement steps over the fields of
 * a shared vu object, which acv receives in its constructor and keeps for every later call. The
 * single method a reads a set of fields, combines them into intermediate values and folds results
 * back with XOR into fields such as F, Q, h, M, aj, D, x, G, y, O and A, so each of those updates
 * feeds the steps after it. Many fields are reused as scratch slots and overwritten several times,
 * so what a field holds depends on where in the sequence it is read. Nothing is returned; every
 * result stays in the vu object after the call.
 */
package com.google.android.gms.internal;

final class acv implements vx
{
  /**
   * The state object every step reads and writes; this class assigns it only in the constructor,
   * so each call to a on this instance works on the same vu and sees the values earlier calls left
   * there.
   */
  private vu a;

  /**
   * Keeps the reference it is given, not a copy, so any other holder of the same vu sees every
   * change a makes, and a sees theirs. A null argument is accepted here and surfaces as a
   * NullPointerException at the first field access inside a.
   */
  acv(vu state)
  {
    this.a = state;
  }

  /**
   * Performs the whole sequence in one pass with no branches or loops. The expression x ^
   * 0xFFFFFFFF flips every bit of x, so x & (y ^ 0xFFFFFFFF) is an AND with the complement of y:
   * for x = 0b1100 and y = 0b1010 the complement keeps 0b0101 in the low bits and the result is
   * 0b0100. Because fields are reused as temporaries, each step reads whatever the nearest earlier
   * assignment left, and moving a line changes the result.
   */
  @Override
  public final void a(byte[] input, byte[] output)
  {
    // aF is mixed with aD before the next line reads it back, so these two lines must stay in this
    // order; after bK is added, the result is folded into F, which drives the block of derived
    // values that follows.
    a.aF ^= a.aD;
    a.aF = (a.ci & (a.aF ^ 0xFFFFFFFF));
    a.aF ^= a.bK;
    a.F = (a.aF ^ a.F);
    a.aF = (a.p | a.F);
    // F is now combined with al, N and p into many helper values; with al = 0b1100 and F = 0b1010
    // this line gives bK = 0b1110, the next gives aD = 0b1000, and bZ below becomes 0b0110.
    a.bK = (a.al | a.F);
    a.aD = (a.F & a.al);
    a.s = (a.N & a.aD);
    a.bZ = (a.al ^ a.F);
    a.bX = (a.N & (a.bZ ^ 0xFFFFFFFF));
    a.bX ^= a.bK;
    a.W = (a.N & a.bZ);
    a.W ^= a.bZ;
    a.ce = (a.N & (a.bZ ^ 0xFFFFFFFF));
    a.aR = (a.bZ ^ a.N);
    a.ag = (a.N & (a.F ^ 0xFFFFFFFF));
    a.cw = (a.N & a.F);
    // cw takes the value bK got from al | F, so this must run before bK is reassigned on the next
    // line; many later lines rely on the same read-before-overwrite order.
    a.cw ^= a.bK;
    a.bK = (a.N & a.F);
    a.bK ^= a.aD;
    a.aD = (a.F & a.p);
    a.cx = (a.al & (a.F ^ 0xFFFFFFFF));
    a.cy = (a.N & (a.cx ^ 0xFFFFFFFF));
    a.cz = (a.cx | a.F);
    a.cA = (a.N & a.cz);
    a.cA ^= a.cx;
    // bR is updated with XOR rather than overwritten, so it keeps bits from its previous value; cz
    // is reassigned right after, and this read has to come first.
    a.bR ^= a.cz;
    a.cz = (a.N & a.cz);
    a.cz ^= a.bZ;
    a.cx = (a.N & (a.cx ^ 0xFFFFFFFF));
    a.bZ = (a.N & a.F);
    a.bZ = (a.al ^ a.bZ);
    a.cB = (a.N & (a.F ^ 0xFFFFFFFF));
    a.cC = (a.F & (a.al ^ 0xFFFFFFFF));
    a.cD = (a.F & (a.cC ^ 0xFFFFFFFF));
    a.cy ^= a.cD;
    a.aH ^= a.cD;
    a.cD = (a.N & (a.cC ^ 0xFFFFFFFF));
    a.cD ^= a.cC;
    a.cB ^= a.cC;
    a.cE = (a.N & (a.cC ^ 0xFFFFFFFF));
    a.cE ^= a.F;
    a.cF = (a.cC ^ a.N);
    // A second chain starts from bP and y; its results are folded into bd, L and aL, and L and aL
    // are read much further down, so this chain must run before the blocks that use them.
    a.bP ^= a.y;
    a.cG = (a.bP & a.bT);
    a.cG = (a.ak ^ a.cG);
    a.cG = (a.O & (a.cG ^ 0xFFFFFFFF));
    a.cG = (a.co ^ a.cG);
    a.bd = (a.cG ^ a.bd);
    a.L ^= a.bd;
    a.bq ^= a.bP;
    a.bq = (a.O & (a.bq ^ 0xFFFFFFFF));
    a.bq = (a.az ^ a.bq);
    a.bq &= (a.G ^ 0xFFFFFFFF);
    a.z ^= a.bP;
    a.aZ ^= a.z;
    a.bq ^= a.aZ;
    a.aL ^= a.bq;
    // a.a is the vu object's own field named a, not this class's field; it is cleared wherever bz
    // has bits set and is read again when t and at are updated further on.
    a.a &= (a.bz ^ 0xFFFFFFFF);
    a.cn = (a.a ^ a.cn);
    a.bf ^= a.cn;
    a.bf = (a.ax & (a.bf ^ 0xFFFFFFFF));
    a.bf = (a.q ^ a.bf);
    // Q receives its first update of the call; every step from here up to the second XOR into Q
    // reads this value, and that later update replaces it for the remaining steps.
    a.Q ^= a.bf;
    a.bf = (a.bW ^ a.Q);

    // This run of steps mostly follows one shape: mask with Q or its complement, XOR with another
    // field, then mask with A; the partial results are combined into bL, cj and others before
    // being folded into h.
    a.aC = (a.Q & (a.aC ^ 0xFFFFFFFF));

    a.bL = (a.Q & a.bL);
    a.bL = (a.bV ^ a.bL);
    a.bL = (a.A & (a.bL ^ 0xFFFFFFFF));

    a.bV = (a.Q & (a.I ^ 0xFFFFFFFF));
    a.bV = (a.n ^ a.bV);
    a.bV = (a.A & a.bV);

    a.n = (a.Q & a.Y);
    a.n = (a.ah ^ a.n);

    a.bO = (a.Q & a.bO);
    a.bO = (a.A & a.bO);
    a.bO ^= a.aC;
    a.bO = (a.bu | a.bO);

    a.aA = (a.Q & a.aA);
    a.aA = (a.bI ^ a.aA);

    a.B = (a.Q & a.B);
    a.B = (a.A & (a.B ^ 0xFFFFFFFF));

    a.cj = (a.Q & (a.cj ^ 0xFFFFFFFF));
    a.cj = (a.bW ^ a.cj);
    a.cj = (a.A & (a.cj ^ 0xFFFFFFFF));
    a.cj ^= a.aA;
    a.cj = (a.bu | a.cj);

    a.aa = (a.Q & (a.aa ^ 0xFFFFFFFF));
    a.aa = (a.bH ^ a.aa);

    a.bL ^= a.aa;
    a.cj ^= a.bL;

    // h absorbs the combined result of the Q and A steps above and becomes a mask for the values
    // that follow.
    a.h ^= a.cj;

    a.aD = (a.h & (a.aD ^ 0xFFFFFFFF));

    // With h = 0b1100 and L = 0b1010 these masks give cj = 0b0100, bL = 0b1110, aa = bL & ~L =
    // 0b0100, bH = 0b1000 and aA = L & ~h = 0b0010.
    a.cj = (a.h & (a.L ^ 0xFFFFFFFF));

    a.bL = (a.L | a.h);
    a.aa = (a.bL & (a.L ^ 0xFFFFFFFF));

    a.bH = (a.h & a.L);

    a.aA = (a.L & (a.h ^ 0xFFFFFFFF));

    a.aB = (a.Q & a.aB);
    a.aB = (a.bc ^ a.aB);

    a.bV ^= a.aB;
    a.bV = (a.bu | a.bV);

    a.bg = (a.Q & (a.bg ^ 0xFFFFFFFF));
    a.bg = (a.bm ^ a.bg);
    a.bg = (a.A & a.bg);
    a.bg ^= a.n;

    a.bV ^= a.bg;
    // V is updated and used at once to mask aH; the aH it meets was itself XORed with cD in the F
    // block, so that block has to run first.
    a.V ^= a.bV;

    a.aH = (a.V & (a.aH ^ 0xFFFFFFFF));

    a.ck = (a.Q & a.ck);
    a.ck = (a.J ^ a.ck);
    a.ck = (a.A & a.ck);

    a.ck ^= a.bf;

    a.bM = (a.Q & (a.bM ^ 0xFFFFFFFF));
    a.bM = (a.bo ^ a.bM);

    a.av = (a.Q & (a.av ^ 0xFFFFFFFF));
    a.av = (a.ar ^ a.av);
    a.av = (a.A & (a.av ^ 0xFFFFFFFF));
    a.av ^= a.bM;
    a.av = (a.av & (a.bu ^ 0xFFFFFFFF));
    a.av ^= a.ck;

    // cf absorbs av, after which av is overwritten with cf | bE; the old av is gone from here on,
    // so any step needing it must come before this point.
    a.cf ^= a.av;
    a.av = (a.cf | a.bE);
    a.d = (a.d & (a.Q ^ 0xFFFFFFFF));
    a.d = (a.bI ^ a.d);

    a.B ^= a.d;

    a.bO ^= a.B;

    // v is updated here and read again when cj is formed from v and the complement of D.
    a.v ^= a.bO;
    a.t = (a.t & (a.a ^ 0xFFFFFFFF));
    a.t = (a.bn & (a.t ^ 0xFFFFFFFF));
    a.t = (a.bB ^ a.t);
    a.by ^= a.t;

    // M is folded in from by, and the long section that follows derives many values from M
    // together with ac, ay, bC, ci, E, R and others; by, t, B and d are overwritten with new
    // values here, so their earlier contents are no longer available below.
    a.M ^= a.by;

    a.by = (a.M & (a.ao ^ 0xFFFFFFFF));
    a.by = (a.R ^ a.by);
    a.t = (a.by & (a.ac ^ 0xFFFFFFFF));
    a.by = (a.ac | a.by);
    a.bB = (a.cb ^ a.M);
    a.bO = (a.bB & (a.ac ^ 0xFFFFFFFF));
    a.bh ^= a.bB;
    a.B = (a.bv ^ a.M);
    a.B = (a.B & (a.ac ^ 0xFFFFFFFF));

    a.d = (a.M & a.ci);
    a.d = (a.R ^ a.d);
    a.aK = (a.aK | a.M);
    a.aK = (a.r ^ a.aK);
    a.bN = (a.M | a.bN);
    a.bN = (a.ba ^ a.bN);
    a.bN = (a.bC | a.bN);
    a.ba = (a.af ^ a.M);
    a.aW ^= a.ba;
    a.ba = (a.M & (a.ci ^ 0xFFFFFFFF));
    a.ba ^= a.cb;
    a.aM = (a.aM | a.M);
    a.aM = (a.aS ^ a.aM);
    a.r = (a.aq | a.M);
    a.r = (a.bC | a.r);
    a.bI = (a.M & a.R);
    a.ck = (a.bI & (a.ac ^ 0xFFFFFFFF));
    a.bM = (a.M & a.E);
    a.bM = (a.E ^ a.bM);
    a.bO ^= a.bM;
    a.bM = (a.M & (a.aN ^ 0xFFFFFFFF));
    a.bM = (a.R ^ a.bM);
    a.t ^= a.bM;
    a.t = (a.ay | a.t);
    a.bQ = (a.M & a.bQ);
    a.bQ = (a.bw ^ a.bQ);
    a.bM = (a.bD & (a.M ^ 0xFFFFFFFF));
    a.bM = (a.aO ^ a.bM);
    a.bM = (a.bM & (a.bC ^ 0xFFFFFFFF));
    a.bM = (a.bj ^ a.bM);
    a.bM = (a.ae & (a.bM ^ 0xFFFFFFFF));
    a.bM = (a.aW ^ a.bM);
    a.bi ^= a.bM;
    a.bM = (a.M & a.E);
    a.bM = (a.bM & (a.ac ^ 0xFFFFFFFF));
    a.aW = (a.M & (a.E ^ 0xFFFFFFFF));
    a.aW = (a.R ^ a.aW);
    a.aW = (a.aW & (a.ac ^ 0xFFFFFFFF));
    a.aW ^= a.ba;
    a.aW = (a.aW & (a.ay ^ 0xFFFFFFFF));
    a.aW ^= a.d;
    a.aW = (a.U | a.aW);
    a.d = (a.M & a.bw);
    a.r ^= a.d;
    a.r = (a.ae & a.r);
    a.d = (a.M & (a.ci ^ 0xFFFFFFFF));
    a.d = (a.bJ ^ a.d);
    a.ba = (a.ac | a.d);
    a.bM ^= a.d;
    a.bU = (a.bU | a.M);
    a.bU = (a.aJ ^ a.bU);
    a.bU = (a.bU & (a.bC ^ 0xFFFFFFFF));
    a.bU = (a.aK ^ a.bU);
    a.aK = (a.M & a.ci);
    a.aK = (a.bJ ^ a.aK);
    a.B ^= a.aK;
    a.B = (a.ay | a.B);
    a.B ^= a.bO;
    a.B = (a.B | a.U);
    a.bO = (a.M & a.cb);
    a.bO = (a.bJ ^ a.bO);
    a.an = (a.M & a.an);
    a.an = (a.as ^ a.an);
    a.bN ^= a.an;
    a.an = (a.M & (a.bJ ^ 0xFFFFFFFF));
    a.an = (a.cb ^ a.an);
    a.bS ^= a.an;
    a.ck ^= a.an;
    a.ck = (a.ck & (a.ay ^ 0xFFFFFFFF));
    a.af = (a.af | a.M);
    a.af = (a.as ^ a.af);
    a.af = (a.bC | a.af);
    a.af ^= a.aM;
    a.af = (a.ae & a.af);
    a.af ^= a.bN;
    a.Z ^= a.af;
    a.af = (a.M & a.E);
    a.af = (a.aN ^ a.af);
    a.aN = (a.ac & (a.af ^ 0xFFFFFFFF));
    a.aN ^= a.an;
    a.aN = (a.aN & (a.ay ^ 0xFFFFFFFF));
    a.aN ^= a.bM;
    a.aN = (a.U | a.aN);
    a.af = (a.ac | a.af);
    a.af = (a.bI ^ a.af);
    a.af = (a.ay | a.af);
    a.af ^= a.bS;
    a.af = (a.af & (a.U ^ 0xFFFFFFFF));
    a.bS = (a.M & (a.ao ^ 0xFFFFFFFF));
    a.bS = (a.ac | a.bS);
    a.bS = (a.bO ^ a.bS);
    a.t ^= a.bS;
    a.aW ^= a.t;
    a.j ^= a.aW;
    // j now pairs with bE and al. With j = 0b1100 and bE = 0b1010: aW = 0b0110, bS and bI are bE &
    // ~j = 0b0010, and bM after its XOR with j is (bE & j) ^ j = 0b0100.
    a.aW = (a.j ^ a.bE);
    a.t = (a.aW & (a.al ^ 0xFFFFFFFF));
    a.bS = (a.bE & (a.j ^ 0xFFFFFFFF));
    a.bO = (a.bS & a.al);
    a.bI = (a.bE & (a.j ^ 0xFFFFFFFF));
    a.bM = (a.bE & a.j);
    a.bM ^= a.j;
    a.t = (a.bM ^ a.t);
    a.t = (a.aL & (a.t ^ 0xFFFFFFFF));
    a.bD = (a.M & (a.bD ^ 0xFFFFFFFF));
    a.bD = (a.bw ^ a.bD);
    a.bD = (a.bC | a.bD);
    a.bD ^= a.bQ;
    a.bD = (a.ae & (a.bD ^ 0xFFFFFFFF));
    a.bD ^= a.bU;
    // ad is updated, and the values derived from F at the start of the call (bK, cx, ag, cy, cF,
    // cC, cB, s, cw, cE) are now combined with ad and V; their results are folded into aI, k and
    // bu.
    a.ad ^= a.bD;
    a.bK = (a.bK & a.ad);
    a.bK ^= a.bX;
    a.bK = (a.V & (a.bK ^ 0xFFFFFFFF));
    a.cx = (a.ad | a.cx);
    a.cx ^= a.bX;
    a.aH ^= a.cx;
    a.ag = (a.ag & (a.ad ^ 0xFFFFFFFF));
    a.ag ^= a.bR;
    a.ag = (a.V & a.ag);
    a.cx = (a.cy & a.ad);
    a.cx ^= a.ce;
    a.bK ^= a.cx;
    a.bK = (a.aL & (a.bK ^ 0xFFFFFFFF));
    a.bK ^= a.aH;
    // aI is read much later to mask several y-based values, so this update must come before those
    // steps.
    a.aI ^= a.bK;
    a.bK = (a.ad & a.bR);
    a.bK = (a.al ^ a.bK);
    a.cF = (a.ad & (a.cF ^ 0xFFFFFFFF));
    a.cF = (a.i ^ a.cF);
    a.cF = (a.V & (a.cF ^ 0xFFFFFFFF));
    a.cC = (a.cC & a.ad);
    a.cC ^= a.cA;
    a.cC = (a.V & (a.cC ^ 0xFFFFFFFF));
    a.cC ^= a.bK;
    a.bK = (a.cB & a.ad);
    a.bK ^= a.cD;
    a.bK = (a.V & a.bK);
    a.cD = (a.ad | a.al);
    a.cD = (a.aR ^ a.cD);
    a.cA = (a.ad & (a.aR ^ 0xFFFFFFFF));
    a.cA = (a.bZ ^ a.cA);
    a.cA = (a.V & a.cA);
    a.cA ^= a.cD;
    a.cE = (a.cE & (a.ad ^ 0xFFFFFFFF));
    a.cE = (a.bR ^ a.cE);
    a.cy = (a.ad & (a.cy ^ 0xFFFFFFFF));
    a.cy = (a.al ^ a.cy);
    a.cF ^= a.cy;
    a.cF = (a.aL & (a.cF ^ 0xFFFFFFFF));
    a.cF ^= a.cA;
    a.cF ^= a.ae;
    a.cw = (a.ad & (a.cw ^ 0xFFFFFFFF));
    a.cw = (a.aR ^ a.cw);
    a.ag ^= a.cw;
    a.s = (a.s & a.ad);
    a.s = (a.W ^ a.s);
    a.bK ^= a.s;
    a.bK = (a.aL & (a.bK ^ 0xFFFFFFFF));
    a.bK ^= a.cC;
    a.k ^= a.bK;
    a.cB = (a.cB & a.ad);
    a.cB = (a.cz ^ a.cB);
    a.cB = (a.V & (a.cB ^ 0xFFFFFFFF));
    a.cB ^= a.cE;
    a.cB = (a.aL & a.cB);
    a.cB ^= a.ag;
    a.bu ^= a.cB;
    a.aS = (a.M & (a.aS ^ 0xFFFFFFFF));
    a.aS = (a.aq ^ a.aS);
    a.aS = (a.aS & (a.bC ^ 0xFFFFFFFF));
    a.aq = (a.M & (a.E ^ 0xFFFFFFFF));
    a.aq = (a.bJ ^ a.aq);
    a.aq = (a.aq & a.ac);
    a.aq ^= a.bB;
    a.bB = (a.M & (a.ci ^ 0xFFFFFFFF));
    a.bB = (a.bv ^ a.bB);
    a.ba ^= a.bB;
    a.ck ^= a.ba;
    a.af ^= a.ck;
    // bz takes the af result; it then masks many bn-based terms later on, for example in b, au and
    // cm.
    a.bz ^= a.af;
    a.bv = (a.M & a.bv);
    a.bv = (a.E ^ a.bv);
    a.bv = (a.ac | a.bv);
    a.bv ^= a.d;
    a.bv = (a.bv & (a.ay ^ 0xFFFFFFFF));
    a.bv ^= a.aq;
    a.aN ^= a.bv;
    a.br ^= a.aN;
    a.aN = (a.br | a.H);
    a.bv = (a.bY & (a.br ^ 0xFFFFFFFF));
    a.ao = (a.M & (a.ao ^ 0xFFFFFFFF));
    a.ao = (a.bx ^ a.ao);
    a.by ^= a.ao;
    a.by = (a.ay | a.by);
    a.by ^= a.bh;
    a.B ^= a.by;
    // aj is updated and becomes the pivot for the next group, which pairs it with h, L and F;
    // several fields get the same expression (for example aj & h) because each copy is changed
    // differently afterwards, so they cannot be merged.
    a.aj ^= a.B;
    a.B = (a.aj & (a.h ^ 0xFFFFFFFF));
    a.by = (a.aj & a.h);
    a.by = (a.L ^ a.by);
    a.bh = (a.aj & a.bH);
    a.ao = (a.aj & a.h);
    a.ao = (a.bL ^ a.ao);
    a.bx = (a.F & (a.aj ^ 0xFFFFFFFF));
    a.aq = (a.aj & (a.p ^ 0xFFFFFFFF));
    a.d = (a.aj & a.aA);
    a.d = (a.bH ^ a.d);
    a.af = (a.aj & (a.h ^ 0xFFFFFFFF));
    a.af = (a.bH ^ a.af);
    a.ck = (a.aj & (a.L ^ 0xFFFFFFFF));
    a.ck = (a.bL ^ a.ck);
    a.ba = (a.aa ^ a.aj);
    // With aj = 0b0110 and F = 0b0011: bB = 0b0111, bJ = bB & ~F = 0b0100, cE = aj & F = 0b0010
    // and cz = F & ~cE = 0b0001; these values then meet p in cB, ag, bK and cC.
    a.bB = (a.aj | a.F);

    a.bJ = (a.bB & (a.F ^ 0xFFFFFFFF));

    a.cB = (a.p | a.bB);

    a.ag = (a.bB & (a.p ^ 0xFFFFFFFF));

    a.cE = (a.aj & a.F);

    a.cz = (a.F & (a.cE ^ 0xFFFFFFFF));

    a.bK = (a.cz & (a.p ^ 0xFFFFFFFF));

    a.cC = (a.p | a.cz);

    a.s = (a.bL ^ a.aj);
    a.W = (a.aj & a.h);
    a.cw = (a.aj ^ a.F);
    a.aR = (a.aj & (a.bH ^ 0xFFFFFFFF));
    a.aR = (a.h ^ a.aR);
    a.aa = (a.aj & (a.aa ^ 0xFFFFFFFF));
    a.aa = (a.L ^ a.aa);
    a.cA = (a.aj & a.aA);
    a.cA = (a.h ^ a.cA);
    a.cy = (a.aj & (a.F ^ 0xFFFFFFFF));
    a.cy = (a.cy & (a.p ^ 0xFFFFFFFF));
    a.bR = (a.aj & a.cj);
    a.bR = (a.bH ^ a.bR);
    a.cD = (a.aj & a.h);
    a.cD = (a.bH ^ a.cD);
    a.bH = (a.M & (a.E ^ 0xFFFFFFFF));
    a.bH = (a.bj ^ a.bH);
    a.aS = (a.bH ^ a.aS);
    a.r ^= a.aS;
    // D absorbs r, and the block that follows masks the aj and h values with the complement of D
    // and of ab, applies T as an outer mask, and folds the results into c, cd and e.
    a.D ^= a.r;
    a.r = (a.D & (a.h ^ 0xFFFFFFFF));
    a.r ^= a.by;
    a.cA = (a.cA & (a.D ^ 0xFFFFFFFF));
    a.cA ^= a.s;
    a.s = (a.bh & (a.D ^ 0xFFFFFFFF));
    a.s = (a.L ^ a.s);
    a.s = (a.s & (a.ab ^ 0xFFFFFFFF));
    a.bR = (a.bR & (a.D ^ 0xFFFFFFFF));
    a.bR ^= a.W;
    a.bL |= a.D;
    a.bL ^= a.ao;
    a.bL = (a.bL & (a.ab ^ 0xFFFFFFFF));
    a.ao = (a.cD & (a.D ^ 0xFFFFFFFF));
    a.ao = (a.aA ^ a.ao);
    a.ao = (a.ao & (a.ab ^ 0xFFFFFFFF));
    a.aA = (a.cj & (a.D ^ 0xFFFFFFFF));
    a.aA = (a.cD ^ a.aA);
    a.aA = (a.aA & (a.ab ^ 0xFFFFFFFF));
    a.aA ^= a.bR;
    a.aA = (a.T & (a.aA ^ 0xFFFFFFFF));
    a.bR = (a.D & (a.h ^ 0xFFFFFFFF));
    a.bR = (a.cj ^ a.bR);
    a.cj = (a.d & (a.D ^ 0xFFFFFFFF));
    a.cj = (a.aa ^ a.cj);
    a.ao ^= a.cj;
    a.ao = (a.T & (a.ao ^ 0xFFFFFFFF));
    a.cj = (a.v & (a.D ^ 0xFFFFFFFF));
    a.aa = (a.D | a.ba);
    a.aa = (a.aa & (a.ab ^ 0xFFFFFFFF));
    a.ck |= a.D;
    a.ck ^= a.af;
    a.ck |= a.ab;
    a.ck ^= a.r;
    a.aA ^= a.ck;
    a.c ^= a.aA;
    a.aA = (a.D & a.B);
    a.aA = (a.aA & (a.ab ^ 0xFFFFFFFF));
    a.aA ^= a.bR;
    a.aA = (a.T & (a.aA ^ 0xFFFFFFFF));
    a.bR = (a.aR & (a.D ^ 0xFFFFFFFF));
    a.bR = (a.by ^ a.bR);
    a.aa ^= a.bR;
    a.ao ^= a.aa;
    a.cd ^= a.ao;
    a.bh = (a.D & (a.bh ^ 0xFFFFFFFF));
    a.bh = (a.aR ^ a.bh);
    a.s ^= a.bh;
    a.ba = (a.D & (a.ba ^ 0xFFFFFFFF));
    a.ba = (a.by ^ a.ba);
    a.bL ^= a.ba;
    a.bL = (a.T & (a.bL ^ 0xFFFFFFFF));
    a.bL ^= a.s;
    a.e ^= a.bL;
    a.B &= a.D;
    a.B = (a.d ^ a.B);
    a.B = (a.ab | a.B);
    a.B ^= a.cA;
    a.aA ^= a.B;
    // w absorbs aA, and the next lines form the two-input combinations of w and cF. For cF =
    // 0b1100 and w = 0b1010: aA = 0b1110, B = 0b0110, cA = 0b0100, d = 0b1110, bL = 0b0010, s = w
    // & ~bL = 0b1000, ba = 0b1000. They are combined with o once o is known.
    a.w ^= a.aA;
    a.aA = (a.cF | a.w);
    a.B = (a.cF ^ a.w);
    a.cA = (a.cF & (a.w ^ 0xFFFFFFFF));
    a.d = (a.cA | a.w);
    a.bL = (a.w & (a.cF ^ 0xFFFFFFFF));
    a.s = (a.w & (a.bL ^ 0xFFFFFFFF));
    a.ba = (a.w & a.cF);
    a.at ^= a.a;
    a.bk ^= a.at;
    a.bk = (a.bn & (a.bk ^ 0xFFFFFFFF));
    a.bk = (a.aQ ^ a.bk);
    a.aY ^= a.bk;
    // S absorbs aY, and the following steps combine S, bC and bs into values folded with K, be and
    // ae. bk and aY start equal (S & ~bC & ~bs) but diverge, because aY is changed again before bk
    // reads it.
    a.S ^= a.aY;
    a.aY = (a.S & (a.bC ^ 0xFFFFFFFF));
    a.bk = (a.aY & (a.bs ^ 0xFFFFFFFF));
    a.aY = (a.aY & (a.bs ^ 0xFFFFFFFF));
    a.aQ = (a.bC | a.S);
    a.at = (a.bs | a.aQ);
    a.at ^= a.aQ;
    a.aE ^= a.at;
    a.aE = (a.K | a.aE);
    a.at = (a.aQ & (a.bC ^ 0xFFFFFFFF));
    a.at = (a.bs | a.at);
    a.aY ^= a.aQ;
    a.aY = (a.ae & (a.aY ^ 0xFFFFFFFF));
    a.aY ^= a.bC;
    a.cg ^= a.aY;
    a.cg = (a.be | a.cg);
    a.aY = (a.bC & (a.S ^ 0xFFFFFFFF));
    a.aV ^= a.aY;
    a.aV = (a.ae & a.aV);
    a.aE ^= a.aV;
    a.aE = (a.aE & (a.be ^ 0xFFFFFFFF));
    a.aV = (a.aY & (a.bs ^ 0xFFFFFFFF));
    a.aV = (a.aV & (a.ae ^ 0xFFFFFFFF));
    a.aV = (a.K | a.aV);
    a.aY = (a.aY & (a.bs ^ 0xFFFFFFFF));
    a.aY = (a.aQ ^ a.aY);
    a.aX ^= a.aY;
    a.aX = (a.K | a.aX);
    a.aY = (a.S ^ a.bC);
    a.a = (a.bs | a.aY);
    a.a = (a.aQ ^ a.a);
    a.by = (a.ae & (a.a ^ 0xFFFFFFFF));
    a.bk ^= a.aY;
    a.bk = (a.ae | a.bk);
    a.bh = (a.S & a.bC);
    a.au ^= a.bh;
    a.au = (a.K | a.au);
    a.aR = (a.bh & (a.bs ^ 0xFFFFFFFF));
    a.aR = (a.aQ ^ a.aR);
    a.aR = (a.K | a.aR);
    a.ao = (a.bs | a.bh);
    a.ao ^= a.bh;
    a.ch ^= a.ao;
    a.ch = (a.K | a.ch);
    a.ao = (a.bh & a.ae);
    a.aa = (a.bs | a.bh);
    a.aa ^= a.aY;
    a.ao ^= a.aa;
    a.aV ^= a.ao;
    a.ao = (a.bC & (a.bh ^ 0xFFFFFFFF));
    a.aa = (a.bs | a.ao);
    a.aa = (a.ae & (a.aa ^ 0xFFFFFFFF));
    a.bR = (a.bs | a.ao);
    a.bR = (a.aQ ^ a.bR);
    a.aa ^= a.bR;
    a.aR ^= a.aa;
    a.aR = (a.aR & (a.be ^ 0xFFFFFFFF));
    a.at ^= a.ao;
    a.ca ^= a.at;
    a.au ^= a.ca;
    a.cg ^= a.au;
    // x absorbs cg, collecting the S block; the following steps mix x with aj, bB, cE, cw and p,
    // mask by h and N, and fold the results into G, Y and ac.
    a.x ^= a.cg;
    a.cg = (a.bJ ^ a.x);
    a.au = (a.p | a.cg);
    a.ca = (a.cg & a.p);
    a.ca = (a.cg ^ a.ca);
    a.ca = (a.h & (a.ca ^ 0xFFFFFFFF));

    a.cg = (a.x & (a.cE ^ 0xFFFFFFFF));

    a.cg = (a.bB ^ a.cg);

    a.aq = (a.cg ^ a.aq);
    a.aq = (a.h & (a.aq ^ 0xFFFFFFFF));
    a.ao = (a.x & a.cw);
    a.ao = (a.bB ^ a.ao);
    a.ao = (a.p | a.ao);
    a.aa = (a.x & (a.bB ^ 0xFFFFFFFF));
    a.aa = (a.bx ^ a.aa);
    a.au ^= a.aa;
    a.au = (a.h & (a.au ^ 0xFFFFFFFF));
    a.aa = (a.x & a.aj);
    a.ao = (a.aa ^ a.ao);
    a.au ^= a.ao;
    a.au = (a.N & a.au);
    a.ao = (a.x & (a.cE ^ 0xFFFFFFFF));
    a.ao = (a.bx ^ a.ao);
    a.cy = (a.ao ^ a.cy);
    a.aq ^= a.cy;
    a.aq = (a.N & a.aq);
    a.cy = (a.x & a.aj);
    a.cy = (a.F ^ a.cy);
    a.bK ^= a.cy;
    a.bK = (a.h & a.bK);
    a.cy = (a.x & (a.bB ^ 0xFFFFFFFF));
    a.cy = (a.bJ ^ a.cy);
    a.bK ^= a.cy;
    a.bK = (a.N & (a.bK ^ 0xFFFFFFFF));
    a.cw = (a.x & (a.cw ^ 0xFFFFFFFF));
    a.cw = (a.cE ^ a.cw);
    a.ag ^= a.cw;
    a.cw = (a.x & a.bB);
    a.cw = (a.cz ^ a.cw);
    a.cC ^= a.cw;
    a.cC = (a.h & a.cC);
    a.aF ^= a.cw;
    a.aD ^= a.aF;
    a.bK ^= a.aD;
    a.bK ^= a.bs;
    a.aD = (a.x & a.aj);
    a.aD = (a.aj ^ a.aD);
    a.aD = (a.aD & a.p);
    a.aD = (a.h & (a.aD ^ 0xFFFFFFFF));
    a.aD ^= a.ag;
    a.ag = (a.x & (a.bB ^ 0xFFFFFFFF));
    a.ag ^= a.bB;
    a.cB ^= a.ag;
    a.cB = (a.h & a.cB);
    a.cB = (a.N & (a.cB ^ 0xFFFFFFFF));
    a.cB ^= a.aD;
    a.G ^= a.cB;
    // cB, aD and ag all start from G & ~cd; each is modified along its own later path, so the
    // three assignments are needed separately.
    a.cB = (a.G & (a.cd ^ 0xFFFFFFFF));
    a.aD = (a.G & (a.cd ^ 0xFFFFFFFF));
    a.ag = (a.G & (a.cd ^ 0xFFFFFFFF));
    a.bB = (a.cd | a.G);
    a.bB ^= a.G;
    a.aF = (a.cd | a.G);
    a.cw = (a.x & (a.aj ^ 0xFFFFFFFF));
    a.cw = (a.bJ ^ a.cw);
    a.bJ = (a.cw ^ a.p);
    a.cC = (a.bJ ^ a.cC);
    a.aq ^= a.cC;
    a.Y ^= a.aq;
    // With Y = 0b1100 and e = 0b1010: aq = 0b1110, cC = 0b1000, bJ = 0b0110, cz = 0b0010, cE = e &
    // ~cz = 0b1000, cy = 0b0100 and ao = e | cy = 0b1110; the A block near the end reads aq, bJ,
    // cz, cE and cy from here.
    a.aq = (a.e | a.Y);
    a.cC = (a.Y & a.e);
    a.bJ = (a.Y ^ a.e);
    a.cz = (a.e & (a.Y ^ 0xFFFFFFFF));
    a.cE = (a.e & (a.cz ^ 0xFFFFFFFF));
    a.cy = (a.Y & (a.e ^ 0xFFFFFFFF));
    a.ao = (a.e | a.cy);
    a.cw = (a.p | a.cw);
    a.cw ^= a.cg;
    a.ca ^= a.cw;
    a.au ^= a.ca;
    a.ac ^= a.au;
    a.at = (a.ae | a.at);
    a.at ^= a.a;
    a.at = (a.at & (a.K ^ 0xFFFFFFFF));
    a.bh = (a.ae | a.bh);
    a.ch ^= a.bh;
    a.ch = (a.be | a.ch);
    a.ch ^= a.aV;
    // bn absorbs ch and is the central input of the long section that follows, which combines it
    // with bE, l, cf, bz and P; its results are folded into Q, bb, K, M, ay, y and aP.
    a.bn ^= a.ch;
    a.ch = (a.bn & (a.bE ^ 0xFFFFFFFF));
    a.aV = (a.ch & (a.l ^ 0xFFFFFFFF));
    a.aV ^= a.bn;
    a.bh = (a.cf | a.aV);
    a.bh ^= a.bn;
    a.bh = (a.P | a.bh);
    a.ae = (a.ch & (a.cf ^ 0xFFFFFFFF));
    a.a = (a.ch & (a.cf ^ 0xFFFFFFFF));
    a.cc = (a.bn & (a.cc ^ 0xFFFFFFFF));
    a.cc = (a.b ^ a.cc);

    a.b = (a.bz & a.cc);

    a.au = (a.bn | a.ap);

    a.au = (a.au & (a.bz ^ 0xFFFFFFFF));

    a.au = (a.cc ^ a.au);

    a.cc = (a.bE & (a.bn ^ 0xFFFFFFFF));

    a.ca = (a.cc & (a.l ^ 0xFFFFFFFF));

    a.cw = (a.ca & (a.cf ^ 0xFFFFFFFF));

    a.ca = (a.cf | a.ca);

    a.bA = (a.bn | a.bA);

    a.bA = (a.am ^ a.bA);

    a.b = (a.bA ^ a.b);

    // bA = bE | bn is reused many times below; it is overwritten later with an o-based value, so
    // every read of this value must stay before that reassignment.
    a.bA = (a.bE | a.bn);

    a.cg = (a.l | a.bA);

    a.bx = (a.cf | a.bA);

    a.bx = (a.bA ^ a.bx);

    a.aa = (a.bA & (a.l ^ 0xFFFFFFFF));

    a.aa = (a.bE ^ a.aa);

    a.a = (a.aa ^ a.a);

    a.a = (a.P | a.a);

    a.aa = (a.bA & (a.l ^ 0xFFFFFFFF));

    a.bR = (a.bA & (a.l ^ 0xFFFFFFFF));

    a.aQ = (a.bA & (a.bn ^ 0xFFFFFFFF));

    a.ck = (a.l | a.aQ);

    a.ck = (a.ch ^ a.ck);

    a.r = (a.bA & (a.l ^ 0xFFFFFFFF));

    a.r = (a.cf | a.r);

    a.cm = (a.bn & a.cm);

    a.cm = (a.bz & (a.cm ^ 0xFFFFFFFF));

    a.af = (a.bE & a.bn);

    a.cD = (a.af & (a.l ^ 0xFFFFFFFF));

    a.cD = (a.bn ^ a.cD);

    a.W = (a.cf | a.cD);

    a.cD = (a.cD & a.cf);

    a.cD = (a.bn ^ a.cD);

    a.cD = (a.P | a.cD);

    a.aS = (a.bn & (a.af ^ 0xFFFFFFFF));

    a.bH = (a.l | a.aS);

    a.bH = (a.bA ^ a.bH);

    a.ca = (a.bH ^ a.ca);

    a.bh = (a.ca ^ a.bh);

    a.bR = (a.aS ^ a.bR);

    a.av = (a.bR ^ a.av);

    a.av = (a.av & (a.P ^ 0xFFFFFFFF));

    a.av = (a.bx ^ a.av);

    a.av = (a.bi & (a.av ^ 0xFFFFFFFF));

    a.cw = (a.af ^ a.cw);

    a.bx = (a.af & (a.l ^ 0xFFFFFFFF));

    a.bx = (a.cc ^ a.bx);

    a.cc = (a.l | a.bn);

    a.cc = (a.bA ^ a.cc);

    a.cc = (a.cf & (a.cc ^ 0xFFFFFFFF));

    a.cc = (a.bn ^ a.cc);

    a.cc = (a.cc & (a.P ^ 0xFFFFFFFF));

    a.g = (a.g & (a.bn ^ 0xFFFFFFFF));

    a.aw = (a.bn & a.aw);

    a.aw = (a.aU ^ a.aw);

    a.aw = (a.bz & a.aw);

    a.aw = (a.cu ^ a.aw);

    a.aw = (a.cf | a.aw);

    a.aw = (a.b ^ a.aw);

    // Q is updated a second time; the steps after this point read the new value, while the earlier
    // Q-masked steps used the first one.
    a.Q = (a.aw ^ a.Q);

    a.aw = (a.Q & (a.cE ^ 0xFFFFFFFF));

    a.aw = (a.Y ^ a.aw);

    a.aw = (a.bu | a.aw);

    a.b = (a.Q & (a.cy ^ 0xFFFFFFFF));

    a.cu = (a.bE ^ a.bn);

    a.aU = (a.cu & (a.l ^ 0xFFFFFFFF));

    a.aU = (a.af ^ a.aU);

    a.W = (a.aU ^ a.W);

    a.cD = (a.W ^ a.cD);

    a.cg = (a.cu ^ a.cg);

    a.r = (a.cg ^ a.r);

    a.a = (a.r ^ a.a);

    a.av = (a.a ^ a.av);

    // o absorbs av, and the next steps combine o with the w and cF values prepared earlier; for o
    // = 0b1111 and cF = 0b1100, av = cF ^ (o & cF) = 0 and W = cF ^ (o & ~cF) = 0b1111.
    a.o = (a.av ^ a.o);

    a.av = (a.o & a.cF);

    a.av = (a.cF ^ a.av);

    a.a = (a.aA ^ a.o);

    a.r = (a.o & a.cF);

    a.r = (a.w ^ a.r);

    a.cg = (a.o & a.bL);

    a.W = (a.o & (a.cF ^ 0xFFFFFFFF));

    a.W = (a.cF ^ a.W);

    a.aU = (a.o & a.w);

    a.aU = (a.bL ^ a.aU);

    a.af = (a.o & a.cA);

    a.af = (a.d ^ a.af);

    a.d = (a.o & a.d);

    a.d = (a.ba ^ a.d);

    a.bA = (a.o & (a.B ^ 0xFFFFFFFF));

    a.bA = (a.bL ^ a.bA);

    a.bR = (a.o & (a.cF ^ 0xFFFFFFFF));

    a.bR = (a.w ^ a.bR);

    a.aS = (a.o & (a.cF ^ 0xFFFFFFFF));

    a.aS = (a.cA ^ a.aS);

    a.ca = (a.o & a.B);

    a.ca = (a.B ^ a.ca);

    a.bH = (a.o & (a.aA ^ 0xFFFFFFFF));

    a.bH = (a.ba ^ a.bH);

    a.ba = (a.o & a.cF);

    a.ba = (a.cA ^ a.ba);

    // cA is reused here: its w-based value has already been consumed by af and ba above, and it
    // now holds a bn-based term that ends up in bb.
    a.cA = (a.cu & (a.l ^ 0xFFFFFFFF));

    a.cA = (a.ch ^ a.cA);

    a.ae = (a.cA ^ a.ae);

    a.ae = (a.ae & (a.P ^ 0xFFFFFFFF));

    a.ae = (a.bi & (a.ae ^ 0xFFFFFFFF));

    a.cA = (a.cf | a.cu);

    a.cA = (a.aV ^ a.cA);

    a.cA = (a.cA & (a.P ^ 0xFFFFFFFF));

    a.cA = (a.cw ^ a.cA);

    a.cA = (a.bi & a.cA);

    a.cA ^= a.bh;

    a.bb ^= a.cA;

    a.aa ^= a.cu;

    a.aa = (a.cf | a.aa);

    a.aa ^= a.ck;

    a.cc ^= a.aa;

    a.ae ^= a.cc;

    a.K ^= a.ae;

    a.cq = (a.cq & (a.bn ^ 0xFFFFFFFF));

    a.aP = (a.bn & a.aP);

    a.aP = (a.bz & a.aP);

    a.bp = (a.bn & (a.bp ^ 0xFFFFFFFF));

    a.bp = (a.cv ^ a.bp);

    a.bp = (a.bz & a.bp);

    a.bp ^= a.g;

    a.bp = (a.cf | a.bp);

    a.cr = (a.bn & a.cr);

    a.cr = (a.aT ^ a.cr);

    a.cr = (a.bz & a.cr);

    a.cr ^= a.cq;

    a.cr = (a.cf | a.cr);

    a.cr ^= a.au;

    // M is updated a second time; the earlier steps of this call read its first value, the later
    // ones read this one.
    a.M ^= a.cr;

    a.cr = (a.cf | a.bn);

    a.cr = (a.bx ^ a.cr);

    a.cr = (a.P | a.cr);

    a.cs = (a.bn & (a.cs ^ 0xFFFFFFFF));

    a.cs = (a.ai ^ a.cs);

    a.ai = (a.l | a.bn);

    a.ai = (a.cf | a.ai);

    a.ai = (a.aQ ^ a.ai);

    a.cr = (a.ai ^ a.cr);

    a.cr = (a.bi & (a.cr ^ 0xFFFFFFFF));

    a.cr = (a.cD ^ a.cr);

    // ay absorbs cr, and the next steps build combinations of ay, G and cd, which are then masked
    // with y and aI once y is known.
    a.ay ^= a.cr;

    a.cr = (a.G | a.ay);

    a.cD = (a.cd | a.cr);

    a.cr = (a.cd | a.cr);

    a.cr = (a.ay ^ a.cr);

    a.ai = (a.ay ^ a.G);

    a.aQ = (a.cd | a.ai);

    a.bx = (a.ai & (a.cd ^ 0xFFFFFFFF));

    a.au = (a.ai ^ a.cd);

    a.cq = (a.G & (a.ay ^ 0xFFFFFFFF));

    a.aT = (a.G & (a.cq ^ 0xFFFFFFFF));

    a.aT = (a.cd | a.aT);

    a.aT ^= a.cq;

    a.cB ^= a.cq;

    a.bx ^= a.cq;

    a.g = (a.ay & a.G);

    a.g ^= a.cd;

    a.cv = (a.ay & (a.G ^ 0xFFFFFFFF));

    a.ae = (a.G | a.cv);

    a.aQ = (a.ae ^ a.aQ);

    a.ae = (a.ae & (a.cd ^ 0xFFFFFFFF));

    a.ae = (a.ay ^ a.ae);

    a.cc = (a.cd | a.cv);

    a.cc = (a.ai ^ a.cc);

    a.ai = (a.cv & (a.cd ^ 0xFFFFFFFF));

    a.ag ^= a.cv;

    a.cp = (a.bn & (a.cp ^ 0xFFFFFFFF));

    a.cp = (a.bY ^ a.cp);

    a.cp = (a.bz & (a.cp ^ 0xFFFFFFFF));

    a.cp = (a.cs ^ a.cp);

    a.bp = (a.cp ^ a.bp);

    // y absorbs bp; from here many of the ay, G and cd combinations are masked with y or its
    // complement and then with the complement of aI.
    a.y ^= a.bp;

    a.cr = (a.cr & (a.y ^ 0xFFFFFFFF));

    a.cr = (a.au ^ a.cr);

    a.bp = (a.bB & a.y);

    a.bp = (a.aF ^ a.bp);

    a.bp = (a.aI & (a.bp ^ 0xFFFFFFFF));

    a.ae = (a.y | a.ae);

    a.aD = (a.y & (a.aD ^ 0xFFFFFFFF));

    a.aD = (a.aQ ^ a.aD);

    a.bB = (a.bB & a.y);

    a.bB = (a.cD ^ a.bB);

    a.bp ^= a.bB;

    a.bB = (a.cq & (a.y ^ 0xFFFFFFFF));

    a.bB ^= a.cq;

    a.bB = (a.aI & (a.bB ^ 0xFFFFFFFF));

    a.bB ^= a.aD;

    a.cc = (a.y & (a.cc ^ 0xFFFFFFFF));

    a.cc = (a.au ^ a.cc);

    a.aF = (a.y & (a.aF ^ 0xFFFFFFFF));

    a.aF = (a.bx ^ a.aF);

    a.aF = (a.aI & (a.aF ^ 0xFFFFFFFF));

    a.aF ^= a.ae;

    a.cq = (a.y & (a.cq ^ 0xFFFFFFFF));

    a.cq ^= a.ay;

    a.cq = (a.aI & (a.cq ^ 0xFFFFFFFF));

    a.cq ^= a.cr;

    a.aT ^= a.y;

    a.cr = (a.y & (a.g ^ 0xFFFFFFFF));

    a.cr = (a.ay ^ a.cr);

    a.cr = (a.cr & a.aI);

    a.cr ^= a.aT;

    a.g = (a.y | a.g);

    a.g = (a.au ^ a.g);

    a.g = (a.aI & (a.g ^ 0xFFFFFFFF));

    a.au = (a.G | a.y);

    a.ag = (a.ag & a.y);

    a.ag = (a.cB ^ a.ag);

    a.ag = (a.aI & (a.ag ^ 0xFFFFFFFF));

    a.ag = (a.cc ^ a.ag);

    a.cc = (a.y & (a.G ^ 0xFFFFFFFF));

    a.ai = (a.ai & a.y);

    a.ai = (a.G ^ a.ai);

    a.g = (a.ai ^ a.g);

    a.ai = (a.y & (a.G ^ 0xFFFFFFFF));

    a.ct = (a.bn & a.ct);

    a.ct = (a.bG ^ a.ct);

    a.aP = (a.ct ^ a.aP);

    a.aP = (a.aP & (a.cf ^ 0xFFFFFFFF));

    a.am = (a.bn & (a.am ^ 0xFFFFFFFF));

    a.am = (a.cl ^ a.am);

    a.cm = (a.am ^ a.cm);

    a.aP = (a.cm ^ a.aP);

    a.aP ^= a.S;

    a.bs = (a.S & (a.bs ^ 0xFFFFFFFF));

    a.bs = (a.aY ^ a.bs);

    a.bk ^= a.bs;

    a.at = (a.bk ^ a.at);

    a.aR = (a.at ^ a.aR);

    // bl absorbs aR; the next steps combine bl with j, bE and al, fold one result into E, and mask
    // with aL and bi before folding into O, m and A.
    a.bl ^= a.aR;

    a.aR = (a.j & (a.bl ^ 0xFFFFFFFF));

    a.at = (a.bE & a.aR);

    a.bk = (a.bl & a.j);

    a.aY = (a.bE & a.bk);

    a.aY = (a.aR ^ a.aY);

    a.aY = (a.al | a.aY);

    a.aR = (a.j | a.bl);

    a.aR = (a.bE & (a.aR ^ 0xFFFFFFFF));

    a.aR = (a.aR & a.al);

    a.aR = (a.aW ^ a.aR);

    a.aW = (a.bl & (a.j ^ 0xFFFFFFFF));

    a.S = (a.bE & a.aW);

    a.S = (a.aW ^ a.S);

    a.S = (a.S & a.al);

    a.at = (a.aW ^ a.at);

    a.cm = (a.al | a.at);

    a.at = (a.at & a.al);

    a.aW = (a.j | a.aW);

    a.am = (a.bE & a.aW);

    a.am = (a.bk ^ a.am);

    a.at = (a.am ^ a.at);

    a.aW ^= a.bE;

    a.aW = (a.al & a.aW);

    a.aW = (a.bM ^ a.aW);

    a.aW = (a.aL & (a.aW ^ 0xFFFFFFFF));

    a.bM = (a.bl & (a.al ^ 0xFFFFFFFF));

    a.bM = (a.bS ^ a.bM);

    a.bM = (a.aL & (a.bM ^ 0xFFFFFFFF));

    a.bM = (a.at ^ a.bM);

    a.bM = (a.bM & (a.bi ^ 0xFFFFFFFF));

    a.at = (a.bl ^ a.j);

    a.bO = (a.at ^ a.bO);

    a.bO = (a.aL & a.bO);

    a.bO = (a.aR ^ a.bO);

    a.aR = (a.bE & (a.at ^ 0xFFFFFFFF));

    a.aR = (a.j ^ a.aR);

    a.bS = (a.al | a.aR);

    a.aR = (a.al | a.aR);

    a.am = (a.bE & (a.at ^ 0xFFFFFFFF));

    a.am = (a.bl ^ a.am);

    a.aR = (a.am ^ a.aR);

    a.aR = (a.aL & (a.aR ^ 0xFFFFFFFF));

    a.aR = (a.cm ^ a.aR);

    a.aR = (a.aR & (a.bi ^ 0xFFFFFFFF));

    a.cm = (a.bE & (a.at ^ 0xFFFFFFFF));

    a.cm = (a.al | a.cm);

    a.bk = (a.bE & (a.bl ^ 0xFFFFFFFF));

    a.bk = (a.at ^ a.bk);

    a.bk = (a.bk ^ a.al);

    a.bI = (a.bl ^ a.bI);

    a.aY = (a.bI ^ a.aY);

    a.t = (a.aY ^ a.t);

    a.aR = (a.t ^ a.aR);

    a.E = (a.aR ^ a.E);

    a.r &= (a.E ^ 0xFFFFFFFF);

    a.aR = (a.aL & a.bI);

    a.aR = (a.bk ^ a.aR);

    a.bM = (a.aR ^ a.bM);

    // O is updated and then combined with y and G into aR, bk, ai, au, aY, cB and related values.
    a.O = (a.bM ^ a.O);

    a.bM = (a.O ^ a.y);

    a.aR = (a.G | a.O);

    a.aR = (a.bM ^ a.aR);

    a.bk = (a.O & (a.y ^ 0xFFFFFFFF));

    a.t = (a.bk & (a.G ^ 0xFFFFFFFF));

    a.aY = (a.bk & (a.G ^ 0xFFFFFFFF));

    a.cl = (a.y | a.bk);

    a.ct = (a.cl & (a.G ^ 0xFFFFFFFF));

    a.bG = (a.cl & (a.G ^ 0xFFFFFFFF));

    a.bG = (a.y ^ a.bG);

    a.ai = (a.bk ^ a.ai);

    a.cB = (a.bk & (a.G ^ 0xFFFFFFFF));

    a.cB = (a.y ^ a.cB);

    a.aT = (a.O | a.y);

    a.au = (a.aT ^ a.au);

    a.aT = (a.O & (a.G ^ 0xFFFFFFFF));

    a.ae = (a.y & (a.O ^ 0xFFFFFFFF));

    a.aY = (a.ae ^ a.aY);

    a.bx = (a.y & (a.ae ^ 0xFFFFFFFF));

    a.ct = (a.bx ^ a.ct);

    a.aD = (a.G | a.bx);

    a.aD = (a.ae ^ a.aD);

    a.cD = (a.ae & (a.G ^ 0xFFFFFFFF));

    a.cD = (a.cl ^ a.cD);

    a.cl = (a.ae ^ a.G);

    a.aQ = (a.O & (a.G ^ 0xFFFFFFFF));

    a.aQ = (a.O ^ a.aQ);

    a.cp = (a.O & a.y);

    a.cp = (a.cp & (a.G ^ 0xFFFFFFFF));

    a.cp = (a.bx ^ a.cp);

    a.bS = (a.bI ^ a.bS);

    a.bS = (a.aL & a.bS);

    a.cm = (a.bI ^ a.cm);

    a.bS = (a.cm ^ a.bS);

    a.bS = (a.bS | a.bi);

    a.bS = (a.bO ^ a.bS);

    a.m = (a.bS ^ a.m);

    a.bS = (a.bE & a.bl);

    a.bS = (a.at ^ a.bS);

    a.at = (a.al & a.bS);

    a.at = (a.bI ^ a.at);

    a.aW = (a.at ^ a.aW);

    a.bS = (a.al & (a.bS ^ 0xFFFFFFFF));

    a.bS = (a.am ^ a.bS);

    a.bS = (a.aL & a.bS);

    a.bS = (a.S ^ a.bS);

    a.bS = (a.bi | a.bS);

    a.bS = (a.aW ^ a.bS);

    // A is updated, and the last section combines it with e, Y, Q and the Y and e masks prepared
    // earlier; its results end in b and aw.
    a.A = (a.bS ^ a.A);

    a.bS = (a.A & a.e);

    a.bS = (a.e ^ a.bS);

    a.bS = (a.Q & (a.bS ^ 0xFFFFFFFF));

    a.aW = (a.A & a.cy);

    a.aW = (a.e ^ a.aW);

    a.S = (a.Q & (a.aW ^ 0xFFFFFFFF));

    a.aW = (a.Q & (a.aW ^ 0xFFFFFFFF));

    a.am = (a.e ^ a.A);

    a.am = (a.Q & (a.am ^ 0xFFFFFFFF));

    a.at = (a.A & a.bJ);

    a.at = (a.bJ ^ a.at);

    a.bI = (a.Q & (a.A ^ 0xFFFFFFFF));

    a.bO = (a.A & a.e);

    a.bO = (a.cE ^ a.bO);

    a.bO = (a.Q & (a.bO ^ 0xFFFFFFFF));

    a.cm = (a.A & (a.cy ^ 0xFFFFFFFF));

    a.cm = (a.cz ^ a.cm);

    a.bI = (a.cm ^ a.bI);

    a.bS = (a.cm ^ a.bS);

    a.bS = (a.bS & (a.bu ^ 0xFFFFFFFF));

    a.cm = (a.A & (a.e ^ 0xFFFFFFFF));

    a.cm = (a.cz ^ a.cm);

    a.cm = (a.Q & a.cm);

    a.bx = (a.A & a.cz);

    a.bx = (a.cz ^ a.bx);

    a.cs = (a.A & (a.cz ^ 0xFFFFFFFF));

    a.cs = (a.Y ^ a.cs);

    a.am = (a.cs ^ a.am);

    a.am = (a.am & (a.bu ^ 0xFFFFFFFF));

    a.aq = (a.A & (a.aq ^ 0xFFFFFFFF));

    a.aq = (a.aq & (a.Q ^ 0xFFFFFFFF));

    a.aq = (a.bu | a.aq);

    a.aq = (a.bI ^ a.aq);

    a.bI = (a.A & a.Y);

    a.bI = (a.cE ^ a.bI);

    a.bI = (a.Q & (a.bI ^ 0xFFFFFFFF));

    a.cs = (a.A & a.e);

    a.cs = (a.Q & (a.cs ^ 0xFFFFFFFF));

    a.cs = (a.at ^ a.cs);

    a.cs = (a.cs & (a.bu ^ 0xFFFFFFFF));

    a.cv = (a.A & (a.cz ^ 0xFFFFFFFF));

    a.cv ^= a.e;

    a.b ^= a.cv;

    // aw gets its final value for this call by combining b with the term built from Q, cE, Y and
    // bu after the second Q update; this is the last write, and it stays in the vu object after
    // return.
    a.aw = (a.b ^ a.aw);
  }
}
