/*
 * Evaluates a fixed, straight-line boolean circuit over the fields of one CipherState, reading and
 * overwriting them in place. The constructor binds the state object, and each transformBlock call
 * runs every gate once, with no loop, branch or table lookup whose choice depends on the field
 * values. Only AND, OR, XOR and NOT appear, with no shift or arithmetic, so bit i of every result
 * depends only on bit i of the inputs; one call therefore processes as many independent lanes as
 * the field type has bits. Many fields are both long-lived values, updated by XOR with a freshly
 * built term, and scratch that is overwritten and reused, so the statement order carries the
 * meaning.
 */
package unnamed;

/**
 * One round of a bitsliced boolean mixing circuit applied in place to the shared
 * cipher state. The byte array parameters are not used by this round.
 */
final class RoundMixer implements BlockTransform{

    /**
     * The only data the round touches. It is held by reference, so every change transformBlock
     * makes is visible to any other holder of the same CipherState. Each call starts from whatever
     * values the previous call or other code left there.
     */
    private final CipherState state;

    /**
     * Stores the reference without copying or checking it. A null state is accepted here and fails
     * only with a NullPointerException at the first field read inside transformBlock.
     */
    RoundMixer(CipherState state){
        this.state = state;
    }

    /**
     * Neither array is dereferenced, so null arrays are accepted and their contents are never read
     * or written. The whole result is the new contents of state's fields; nothing is returned.
     */
    @Override
    public final void transformBlock(byte[] data, byte[] dataRead) {
        // Builds a term in ap from its own previous value: ((ap AND NOT I) XOR bJ) OR bb, then XOR
        // ar. For one lane with ap=1, I=0, bJ=1, bb=0, ar=1, the steps give 1, 0, 0, 1. That term
        // flips am wherever it is 1, and the new am then flips T, so the old ap is discarded while
        // am and T keep history.
        state.ap = state.ap & ~state.I;
        state.ap = state.bJ ^ state.ap;
        state.ap = state.bb | state.ap;
        state.ap = state.ar ^ state.ap;
        state.am = state.ap ^ state.am;
        state.T = state.am ^ state.T;
        // The same shape with bk, ((c OR bk) XOR aQ) OR I, then XOR bW, is folded into aS, masked
        // by k, XORed with bL and folded into R. These gates read I, aQ, bW and bL before those
        // fields are reassigned below, so moving this block later would change R.
        state.bk = state.c | state.bk;
        state.bk = state.aQ ^ state.bk;
        state.bk = state.bk | state.I;
        state.bk = state.bW ^ state.bk;
        state.aS = state.bk ^ state.aS;
        state.aS = state.k & state.aS;
        state.aS = state.bL ^ state.aS;
        state.R = state.aS ^ state.R;
        // E absorbs bm XOR aA. Straight after, aA is overwritten with E AND a, so the old aA is
        // consumed only by this update of E. Every later gate reads the new E until E is updated
        // again much further down.
        state.aA = state.bm ^ state.aA;
        state.E = state.aA ^ state.E;
        state.aA = state.E & state.a;
        // NOT x AND y keeps lanes where y is set and x is clear: with x=1100 and y=1010 across
        // four lanes, the result is 0010. Here bm and aS take complementary parts of ak split by
        // aA. The identical product ak AND aA goes to both aS and bL so each copy can be modified
        // separately afterwards.
        state.bm = ~state.aA & state.ak;
        state.aS = state.ak & state.aA;
        state.bL = state.ak & state.aA;
        state.bL = ~state.bL & state.ac;
        state.bk = state.ac & state.aA;
        // bW is reassigned to a AND NOT aA and then serves as the mask for four copies of ak AND
        // NOT bW, in aQ, am, ap and bW itself. bW must be overwritten last, because the three
        // earlier products read it before its self-update.
        state.bW = ~state.aA & state.a;
        state.aQ = ~state.bW & state.ak;
        state.am = ~state.bW & state.ak;
        state.am = state.E ^ state.am;
        state.ap = ~state.bW & state.ak;
        state.ap = state.aA ^ state.ap;
        state.ap = state.ap | state.ac;
        state.bW = ~state.bW & state.ak;
        // ar is built from E, ce, ch and M and folded into bJ, then recomputed from scratch. As a
        // result, bJ carries the first form of ar, and ar keeps the second for later gates.
        state.ar = state.E | state.ce;
        state.ar = state.ch ^ state.ar;
        state.ar = state.ar ^ state.M;
        state.bJ = ~state.E & state.be;
        state.bJ = state.bJ & state.M;
        state.bJ = state.ch ^ state.bJ;
        state.bJ = ~state.g & state.bJ;
        state.bJ = state.ar ^ state.bJ;
        state.ar = ~state.E & state.ce;
        state.ar = state.ah ^ state.ar;
        state.ar = state.ar & state.M;
        // aT = E OR a is a shared subterm for aJ, bh, cg and bm. Once those reads are done, aT is
        // reassigned to bm XOR ac, and later to E XOR a. Each use reads whichever assignment
        // precedes it.
        state.aT = state.E | state.a;
        state.aJ = ~state.aT & state.ak;
        state.aJ = state.aT ^ state.aJ;
        state.aJ = ~state.aJ & state.ac;
        state.bh = state.ak & state.aT;
        state.bh = state.E ^ state.bh;
        state.bk = state.bh ^ state.bk;
        state.bk = state.M | state.bk;
        state.bh = state.ac & state.bh;
        state.cg = state.aT | state.ac;
        state.bm = state.aT ^ state.bm;
        state.aT = state.bm ^ state.ac;
        // s holds lanes with E set and a clear. It feeds bW, bA, aS and bm before being narrowed
        // to ak AND s. The bm chain ends in (x AND NOT M) XOR aT: where M is 0 it yields x XOR aT,
        // and where M is 1 it yields aT, so M picks between two values per lane.
        state.s = ~state.a & state.E;
        state.bW = state.s ^ state.bW;
        state.bW = ~state.ac & state.bW;
        state.bW = state.bX ^ state.bW;
        state.bA = state.s ^ state.ak;
        state.bh = state.bA ^ state.bh;
        state.bA = ~state.ac & state.s;
        state.bA = state.bm ^ state.bA;
        state.bA = state.M | state.bA;
        state.aS = state.s ^ state.aS;
        state.bm = state.ak & state.s;
        state.bm = state.aA ^ state.bm;
        state.bm = ~state.bm & state.ac;
        state.bm = state.aS ^ state.bm;
        state.bm = ~state.M & state.bm;
        state.bm = state.aT ^ state.bm;
        state.s = state.ak & state.s;
        state.aT = state.E ^ state.a;
        state.s = state.aT ^ state.s;
        state.ap = state.s ^ state.ap;
        state.ap = ~state.M & state.ap;
        state.aS = state.ak & state.aT;
        state.aS = state.aA ^ state.aS;
        state.aV = ~state.aT & state.ak;
        state.aV = state.aA ^ state.aV;
        // The first two steps reduce to ai AND E, because ai XOR (ai AND NOT E) keeps only lanes
        // where E is set. Where g is 1, the NOT g mask zeroes the term, so after XOR with E the
        // lane becomes NOT E AND o. Where g is 0, the two XORs with E cancel and the lane is NOT
        // (ai AND E AND M) AND o.
        state.aA = ~state.E & state.ai;
        state.aA = state.ai ^ state.aA;
        state.aA = state.aA & state.M;
        state.aA = state.E ^ state.aA;
        state.aA = ~state.g & state.aA;
        state.aA = state.E ^ state.aA;
        state.aA = ~state.aA & state.o;
        state.bR = ~state.E & state.a;
        state.bO = state.ak & state.bR;
        state.ao = ~state.bO & state.ac;
        state.ao = state.am ^ state.ao;
        state.ao = state.M | state.ao;
        state.ao = state.bh ^ state.ao;
        state.bO = state.ac & state.bO;
        state.bO = state.aV ^ state.bO;
        state.aV = state.ak & state.bR;
        state.aV = state.aT ^ state.aV;
        state.bL = state.aV ^ state.bL;
        state.bL = state.M | state.bL;
        state.aV = state.ak & state.bR;
        state.aV = state.bR ^ state.aV;
        state.aV = state.ac & state.aV;
        state.aV = state.s ^ state.aV;
        // bA combines two prepared values with U as the selector and is folded into br. The new br
        // then sets cf by OR and clears ay wherever br is 1. bA is reassigned to br OR cb only
        // after its old value has gone into br, so these steps cannot be reordered.
        state.bA = state.aV ^ state.bA;
        state.bA = state.U & state.bA;
        state.bA = state.ao ^ state.bA;
        state.br = state.bA ^ state.br;
        state.cf = state.br | state.cf;
        state.ay = ~state.br & state.ay;
        state.bA = state.br | state.cb;
        state.ao = state.ac & state.bR;
        state.ao = state.bX ^ state.ao;
        state.ao = ~state.M & state.ao;
        state.ao = state.bO ^ state.ao;
        state.ao = ~state.ao & state.U;
        state.ao = state.bm ^ state.ao;
        // j is updated by XOR and then drives the next block, with bE, bl and aL as masks. ao is
        // overwritten several times here, each time only after its previous value has been
        // consumed by the preceding gate.
        state.j = state.ao ^ state.j;
        state.ao = state.j & state.bE;
        state.bm = ~state.bl & state.ao;
        state.bO = ~state.bl & state.ao;
        state.bH = state.ao ^ state.bH;
        state.ao = ~state.bE & state.j;
        state.bX = ~state.bl & state.ao;
        state.bX = state.ao ^ state.bX;
        state.aV = state.ao ^ state.bl;
        state.s = ~state.aV & state.aL;
        state.aT = state.aL & state.aV;
        state.aT = state.bH ^ state.aT;
        state.ao = state.aL & state.ao;
        state.ao = state.bX ^ state.ao;
        // bX = bE XOR j is folded into bV and also kept as a mask. bV is read by bh and am,
        // reassigned twice more, and finally rebuilt as ((j XOR bl) OR aL) XOR bX. Reads of bV in
        // this stretch each see a different intermediate value.
        state.bX = state.bE ^ state.j;
        state.bH = ~state.aL & state.bX;
        state.bV = state.bX ^ state.bV;
        state.bh = state.aL & state.bV;
        state.am = ~state.bV & state.aL;
        state.am = state.j ^ state.am;
        state.aw = state.bE | state.j;
        state.bu = ~state.j & state.aw;
        state.bN = state.aL | state.bu;
        state.bN = state.aV ^ state.bN;
        state.ci = state.bu ^ state.ci;
        state.bu = state.ci & state.aL;
        state.bu = state.j ^ state.bu;
        state.ci = state.ci & state.aL;
        state.bm = state.aw ^ state.bm;
        state.ci = state.bm ^ state.ci;
        state.aI = state.aw ^ state.aI;
        state.aI = ~state.aL & state.aI;
        state.bm = ~state.bl & state.j;
        state.bm = state.bE ^ state.bm;
        state.bm = ~state.aL & state.bm;
        state.bm = state.bV ^ state.bm;
        state.bV = ~state.j & state.bE;
        state.bO = state.bV ^ state.bO;
        state.s = state.bO ^ state.s;
        state.bO = ~state.bl & state.bV;
        state.bO = state.aw ^ state.bO;
        state.bh = state.bO ^ state.bh;
        state.bH = state.bO ^ state.bH;
        state.bV = ~state.bl & state.bV;
        state.bV = state.j ^ state.bV;
        state.cc = state.bV ^ state.cc;
        state.bV = state.j ^ state.bl;
        state.bV = state.aL | state.bV;
        state.bV = state.bX ^ state.bV;
        state.aQ = state.bR ^ state.aQ;
        state.aQ = state.ac & state.aQ;
        state.aQ = state.aS ^ state.aQ;
        state.ap = state.aQ ^ state.ap;
        // A per-lane multiplexer. Starting from aQ = bw XOR E, masking with NOT M and XORing bw
        // again gives bw where M is 1 and bw XOR bw XOR E = E where M is 0. The chosen value is
        // then ORed with g.
        state.aQ = state.bw ^ state.E;
        state.aQ = ~state.M & state.aQ;
        state.aQ = state.bw ^ state.aQ;
        state.aQ = state.g | state.aQ;
        state.bw = ~state.E & state.ai;
        state.an = state.bw ^ state.an;
        state.an = state.g | state.an;
        state.aS = state.bw & state.M;
        state.aS = state.ch ^ state.aS;
        state.aS = state.g | state.aS;
        state.aS = state.bw ^ state.aS;
        state.aS = state.o & state.aS;
        state.aS = state.bJ ^ state.aS;
        // aS is completed by XOR with H and becomes the selector for the following block, where
        // most gates take NOT aS or aS AND P, so it must be final before them. H is first assigned
        // only further down, so this read sees the value H had when the method started.
        state.aS = state.aS ^ state.H;
        state.ci = ~state.aS & state.ci;
        state.ci = state.bH ^ state.ci;
        // P, af and d mask aS into bH, bB, bU, bc and related terms. Several of these are
        // computed, used, and then overwritten with a different meaning a few steps later. A read
        // inserted between those steps would pick up the wrong intermediate.
        state.bH = ~state.P & state.aS;
        state.bJ = state.af & state.bH;
        state.bH = state.bH ^ state.af;
        state.n = state.bH ^ state.n;
        state.cc = state.cc | state.aS;
        state.bH = state.P | state.aS;
        state.bw = ~state.bH & state.af;
        state.bw = state.aS ^ state.bw;
        state.bw = state.bw & state.d;
        state.ch = state.af & state.bH;
        state.bR = ~state.bH & state.af;
        state.bX = state.d & ~state.bR;
        state.bX = state.by ^ state.bX;
        state.by = ~state.aS & state.bH;
        state.bO = state.bH ^ state.af;
        state.aw = state.d | state.bO;
        state.bB = state.bH ^ state.bB;
        state.bw = state.bB ^ state.bw;
        state.bB = state.aS & state.P;
        state.aV = state.d | state.bB;
        state.aW = state.bB ^ state.af;
        state.aW = state.aW ^ state.d;
        state.bI = ~state.bB & state.aS;
        state.bJ = state.bI ^ state.bJ;
        state.au = state.bI ^ state.au;
        state.au = state.d | state.au;
        state.au = state.af ^ state.au;
        state.bU = state.bI ^ state.bU;
        state.bI = ~state.bU & state.d;
        state.bc = state.P ^ state.aS;
        state.ch = state.bc ^ state.ch;
        state.ch = state.d | state.ch;
        state.bZ = state.af & state.bc;
        state.bZ = state.bB ^ state.bZ;
        state.bZ = ~state.d & state.bZ;
        state.bZ = state.bU ^ state.bZ;
        state.bU = state.af & state.bc;
        state.bU = state.by ^ state.bU;
        state.bU = ~state.bU & state.d;
        state.bc = ~state.bc & state.af;
        state.bc = state.bH ^ state.bc;
        state.bc = state.bc | state.d;
        state.bc = state.bR ^ state.bc;
        // aB absorbs aS and is folded into both ch and bx. ch already holds its masked form at
        // this point, so the order of the OR with d and this XOR fixes which lanes aB can reach.
        state.aB = state.aS ^ state.aB;
        state.ch = state.aB ^ state.ch;
        state.bx = state.aB ^ state.bx;
        state.bu = state.bu | state.aS;
        state.bu = state.ao ^ state.bu;
        state.ao = ~state.aS & state.d;
        state.ao = state.bJ ^ state.ao;
        state.s = ~state.aS & state.s;
        state.s = state.aT ^ state.s;
        state.am = ~state.aS & state.am;
        state.am = state.bV ^ state.am;
        state.bV = ~state.aS & state.af;
        state.bV = state.aS ^ state.bV;
        state.bU = state.bV ^ state.bU;
        state.bV = state.d | state.bV;
        state.bh = ~state.aS & state.bh;
        state.bh = state.bm ^ state.bh;
        state.aI = state.aS | state.aI;
        state.aI = state.bN ^ state.aI;
        state.bN = ~state.E & state.ax;
        state.bN = state.ah ^ state.bN;
        state.ah = state.bN & state.M;
        state.at = state.bN ^ state.at;
        state.bN = ~state.E & state.be;
        state.bN = state.ce ^ state.bN;
        state.ah = state.bN ^ state.ah;
        state.ah = state.g | state.ah;
        state.ax = ~state.E & state.ax;
        state.ax = state.be ^ state.ax;
        state.ax = state.ax & state.M;
        state.ce = state.E ^ state.ak;
        state.cg = state.ce ^ state.cg;
        state.bL = state.cg ^ state.bL;
        state.aJ = state.ce ^ state.aJ;
        state.bk = state.aJ ^ state.bk;
        state.bk = state.U & ~state.bk;
        state.bk = state.ap ^ state.bk;
        state.l = state.bk ^ state.l;
        state.bk = state.ai | state.E;
        state.bk = state.aO ^ state.bk;
        state.ar = state.bk ^ state.ar;
        state.ax = state.bk ^ state.ax;
        state.ah = state.ax ^ state.ah;
        state.ax = state.ai | state.E;
        state.ax = state.w ^ state.ax;
        state.ax = ~state.M & state.ax;
        state.ax = state.g | state.ax;
        state.ax = state.ar ^ state.ax;
        state.ax = ~state.ax & state.o;
        state.ar = state.E | state.be;
        state.ar = state.M & state.ar;
        state.ar = state.bN ^ state.ar;
        state.aQ = state.ar ^ state.aQ;
        state.aA = state.aQ ^ state.aA;
        state.D = state.aA ^ state.D;
        state.aA = state.T ^ state.D;
        state.aR = state.D | state.aR;
        state.aR = state.av ^ state.aR;
        state.av = ~state.br & state.aR;
        state.aR = ~state.aR & state.br;
        state.bj = ~state.D & state.bj;
        state.bj = state.bg ^ state.bj;
        state.av = state.bj ^ state.av;
        state.I = state.av ^ state.I;
        state.aR = state.bj ^ state.aR;
        state.bT = state.aR ^ state.bT;
        state.bP = ~state.D & state.bP;
        state.bP = state.aH ^ state.bP;
        state.aH = ~state.br & state.bP;
        state.bP = ~state.bP & state.br;
        state.aR = ~state.D & state.T;
        state.bj = ~state.L & state.aR;
        state.av = ~state.L & state.aR;
        state.bg = state.D & state.T;
        state.aQ = ~state.bg & state.D;
        state.ar = state.L | state.aQ;
        state.bN = state.D | state.T;
        state.bN = ~state.D & state.bN;
        state.bd = state.D | state.bd;
        state.bd = state.bq ^ state.bd;
        state.aH = state.bd ^ state.aH;
        state.ak = state.aH ^ state.ak;
        state.bP = state.bd ^ state.bP;
        state.aa = state.bP ^ state.aa;
        state.bP = ~state.T & state.D;
        // aj is updated through the same select pattern, first masked by NOT M, then by U. It then
        // acts with p, x, F, h and N as the mask set for the large block that produces the updates
        // of Y, bs, ac and G.
        state.bs = state.E ^ state.bs;
        state.aq = state.bs ^ state.aq;
        state.aq = state.aq & ~state.M;
        state.aq = state.bW ^ state.aq;
        state.aq = state.U & state.aq;
        state.aq = state.bL ^ state.aq;
        state.aj = state.aq ^ state.aj;
        state.aq = state.aj | state.F;
        state.bL = ~state.aj & state.p;
        state.bW = ~state.aj & state.p;
        state.bs = state.p & state.aj;
        state.bs = ~state.bs & state.F;
        state.bD = state.aj ^ state.bD;
        state.bd = ~state.x & state.aj;
        state.aH = state.p & state.bd;
        // bq = aj AND NOT bd, where bd = aj AND NOT x, reduces to aj AND x. For example, with aj=1
        // and x=1, bd is 0 and bq is 1. The same value is computed directly into ap a few steps
        // later.
        state.bq = state.aj & ~state.bd;
        state.bk = ~state.bq & state.F;
        state.aO = ~state.bd & state.p;
        state.aO = state.bd ^ state.aO;
        state.ap = state.aj & state.x;
        state.aJ = state.ap ^ state.p;
        state.aq = state.aJ ^ state.aq;
        state.aJ = state.aJ & state.F;
        state.ce = state.p & state.aj;
        state.cg = ~state.aj & state.p;
        state.cg = state.cg & state.F;
        state.cg = state.bK ^ state.cg;
        state.cg = ~state.cg & state.h;
        state.bK = ~state.aj & state.p;
        state.bK = state.bd ^ state.bK;
        state.bd = state.p & state.aj;
        state.bd = state.ap ^ state.bd;
        state.bm = state.bd & state.F;
        // XOR of bd with bd AND NOT F keeps only the lanes where F is set, so aT ends up equal to
        // bd AND F, the value just stored in bm. It is then masked by h and ORed with N.
        state.aT = state.bd & ~state.F;
        state.aT = state.bd ^ state.aT;
        state.aT = state.h & state.aT;
        state.aT = state.N | state.aT;
        // bd is reassigned to p AND aj, XORed with x XOR aj, masked with NOT F and XORed with bK.
        // Its previous value, ap XOR (p AND aj), was already consumed by bm and aT, so that order
        // must be kept.
        state.bd = state.aj & state.p;
        state.bJ = state.p & ~state.aj;
        state.bJ = state.ap ^ state.bJ;
        state.bJ = state.bJ & state.F;
        state.bJ = state.bD ^ state.bJ;
        state.bJ = state.h & state.bJ;
        state.bD = state.x ^ state.aj;
        state.bd = state.bD ^ state.bd;
        state.bd = state.bd & ~state.F;
        state.bd = state.bK ^ state.bd;
        state.ap = state.p & ~state.bD;
        state.ap = state.ap & state.F;
        state.bL = state.bD ^ state.bL;
        state.bm = state.bL ^ state.bm;
        state.bm = state.h & state.bm;
        state.bm = state.aq ^ state.bm;
        state.aJ = state.bD ^ state.aJ;
        state.bG = state.aJ ^ state.bG;
        state.aJ = state.aj & ~state.bg;
        state.bD = state.x & ~state.aj;
        state.aq = ~state.bD & state.F;
        state.aq = state.bK ^ state.aq;
        state.aq = state.h & state.aq;
        state.bW = state.bD ^ state.bW;
        state.bK = ~state.bW & state.F;
        state.bK = state.bq ^ state.bK;
        state.aq = state.bK ^ state.aq;
        state.aq = state.aq & ~state.N;
        state.aq = state.bm ^ state.aq;
        state.Y = state.aq ^ state.Y;
        state.bW = ~state.bW & state.F;
        state.bW = state.aO ^ state.bW;
        state.cg = state.bW ^ state.cg;
        state.bW = state.bD | state.aj;
        state.ce = state.bW ^ state.ce;
        state.bs = state.ce ^ state.bs;
        state.bs = state.h & state.bs;
        state.bs = state.bk ^ state.bs;
        state.bs = state.bs | state.N;
        state.bs = state.bG ^ state.bs;
        // C is XORed into bs only after all its masking steps, so C reaches the result in every
        // lane, unaffected by h or N.
        state.bs = state.bs ^ state.C;
        state.aH = state.bW ^ state.aH;
        state.ap = state.aH ^ state.ap;
        state.bJ = state.ap ^ state.bJ;
        state.bJ = ~state.N & state.bJ;
        state.bJ = state.cg ^ state.bJ;
        state.ac = state.bJ ^ state.ac;
        state.bJ = state.p & state.bD;
        state.bJ = state.bD ^ state.bJ;
        state.bJ = ~state.bJ & state.h;
        state.bJ = state.bd ^ state.bJ;
        state.aT = state.bJ ^ state.aT;
        state.G = state.aT ^ state.G;
        // be and ax are rebuilt from E, ai, M, g and at and folded into ad. W is then cleared
        // wherever ad is set, and aN becomes ad AND NOT aN, which reads aN's previous value one
        // last time.
        state.be = ~state.E & state.be;
        state.be = state.ai ^ state.be;
        state.be = state.be & state.M;
        state.be = state.g | state.be;
        state.be = state.at ^ state.be;
        state.ax = state.be ^ state.ax;
        state.ad = state.ax ^ state.ad;
        state.W = ~state.ad & state.W;
        state.aN = ~state.aN & state.ad;
        state.ax = state.E | state.ai;
        state.ax = ~state.ax & state.M;
        state.an = state.ax ^ state.an;
        state.an = state.o & state.an;
        state.an = state.ah ^ state.an;
        // Z is updated and combined with f, B and br into a family of terms that end in cf, ay,
        // bA, ah, at and others. cb and ay are read here with the values they had before this
        // point, and cb is reassigned only afterwards.
        state.Z = state.an ^ state.Z;
        state.bM = state.Z ^ state.bM;
        state.an = state.f | state.Z;
        state.ah = state.B | state.an;
        state.ah = state.br | state.ah;
        state.an = state.B | state.an;
        state.ax = ~state.f & state.Z;
        state.be = ~state.B & state.ax;
        state.at = ~state.br & state.ax;
        state.aT = state.ax ^ state.B;
        state.aT = state.aT ^ state.br;
        state.bJ = ~state.ax & state.Z;
        state.bd = state.br | state.bJ;
        state.bd = state.Z ^ state.bd;
        state.bD = state.bJ ^ state.B;
        state.bD = ~state.br & state.bD;
        state.bD = state.cb ^ state.bD;
        state.an = state.bJ ^ state.an;
        state.an = ~state.br & state.an;
        state.an = state.Z ^ state.an;
        state.bJ = ~state.B & state.ax;
        state.cb = state.B | state.ax;
        state.ay = state.cb ^ state.ay;
        state.cb = ~state.B & state.Z;
        state.cg = state.f & state.Z;
        state.ap = state.f ^ state.Z;
        state.aH = ~state.B & state.ap;
        state.aH = state.cg ^ state.aH;
        state.cf = state.aH ^ state.cf;
        state.aH = ~state.B & state.ap;
        state.aH = state.ax ^ state.aH;
        state.cb = state.ap ^ state.cb;
        state.cb = state.br | state.cb;
        state.ax = ~state.Z & state.f;
        state.cg = state.B | state.ax;
        state.cg = state.ap ^ state.cg;
        state.cb = state.cg ^ state.cb;
        state.cg = state.B | state.ax;
        state.cg = state.f ^ state.cg;
        state.bW = state.br | state.cg;
        state.at = state.cg ^ state.at;
        state.cg = state.ax | state.Z;
        state.bG = ~state.B & state.cg;
        state.bA = state.bG ^ state.bA;
        state.ah = state.bG ^ state.ah;
        state.bG = ~state.B & state.cg;
        state.bG = state.Z ^ state.bG;
        state.bW = state.bG ^ state.bW;
        state.bG = ~state.B & state.cg;
        state.bG = state.ap ^ state.bG;
        state.bG = state.br | state.bG;
        state.bJ = state.cg ^ state.bJ;
        state.bG = state.bJ ^ state.bG;
        state.bJ = ~state.B & state.ax;
        state.bJ = state.ap ^ state.bJ;
        state.bJ = state.br | state.bJ;
        state.bJ = state.bM ^ state.bJ;
        state.be = state.ax ^ state.be;
        state.be = state.be ^ state.br;
        // b, z and r are read here before any assignment to them in this method, so they
        // contribute their values from the start of the call. b becomes r AND NOT b, z narrows to
        // lanes where b is set and z is clear, and H then masks z.
        state.b = ~state.b & state.r;
        state.z = ~state.z & state.b;
        state.z = ~state.z & state.H;
        state.aC = state.z ^ state.aC;
        state.aC = state.aC | state.al;
        state.aC = state.aZ ^ state.aC;
        // m is updated and then combined with e, K, bi, bQ, u, aU and C. K acts as a selector: (as
        // OR K) XOR b is NOT b where K is 1 and as XOR b where K is 0, and terms ANDed with NOT K
        // vanish where K is 1.
        state.m = state.aC ^ state.m;
        state.aC = ~state.aX & state.m;
        state.aC = ~state.K & state.aC;
        state.aZ = state.m & state.e;
        state.aZ = state.u ^ state.aZ;
        state.z = state.e ^ state.m;
        state.H = ~state.bi & state.m;
        state.H = state.bi ^ state.H;
        state.H = state.H | state.K;
        state.b = state.m & state.e;
        state.b = state.as ^ state.b;
        state.as = ~state.bQ & state.m;
        state.as = state.bi ^ state.as;
        state.r = state.as | state.K;
        state.r = state.z ^ state.r;
        state.as = state.as | state.K;
        state.as = state.b ^ state.as;
        state.as = state.C | state.as;
        state.b = ~state.u & state.m;
        state.b = state.aU ^ state.b;
        state.H = state.b ^ state.H;
        state.ba = state.m & state.ba;
        state.ba = state.K | state.ba;
        state.b = ~state.e & state.m;
        state.b = state.bQ ^ state.b;
        state.ba = state.b ^ state.ba;
        state.as = state.ba ^ state.as;
        state.bz = ~state.bz & state.m;
        state.bz = state.aX ^ state.bz;
        state.aC = state.bz ^ state.aC;
        state.bz = ~state.bQ & state.m;
        state.bz = ~state.K & state.bz;
        state.bz = state.aZ ^ state.bz;
        state.bz = ~state.C & state.bz;
        state.bz = state.r ^ state.bz;
        state.bQ = state.m & state.bQ;
        state.bQ = state.bi ^ state.bQ;
        state.az = state.bQ ^ state.az;
        state.az = state.C | state.az;
        state.az = state.H ^ state.az;
        state.H = ~state.az & state.ag;
        state.H = state.as ^ state.H;
        // H is rebuilt from az, ag and as and folded into al. al, F, N, ad and V then drive the
        // block that ends in the updates of m, E, A, O, i, ai and k.
        state.al = state.H ^ state.al;
        state.H = ~state.al & state.F;
        state.bi = ~state.H & state.N;
        state.r = state.H ^ state.N;
        state.r = ~state.ad & state.r;
        state.aZ = state.N & state.H;
        state.aZ = ~state.ad & state.aZ;
        state.aZ = state.H ^ state.aZ;
        state.aX = ~state.H & state.F;
        state.ba = ~state.aX & state.N;
        state.ba = state.aX ^ state.ba;
        state.aX = ~state.aX & state.N;
        state.aX = state.ad | state.aX;
        state.b = ~state.H & state.N;
        state.aU = state.al ^ state.F;
        state.z = state.N & state.aU;
        state.z = state.H ^ state.z;
        state.bM = state.N & state.aU;
        state.ap = state.aU ^ state.N;
        state.ap = ~state.ad & state.ap;
        state.bi = state.aU ^ state.bi;
        state.aX = state.bi ^ state.aX;
        state.aU = ~state.aU & state.N;
        state.aU = state.H ^ state.aU;
        state.W = state.aU ^ state.W;
        state.W = ~state.W & state.V;
        state.aU = state.al & state.F;
        state.aU = state.N & state.aU;
        state.aU = state.F ^ state.aU;
        state.aU = state.ad | state.aU;
        state.H = ~state.al & state.N;
        state.aU = state.H ^ state.aU;
        state.bu = ~state.bu & state.al;
        state.bu = state.am ^ state.bu;
        state.m = state.bu ^ state.m;
        state.ci = ~state.al & state.ci;
        state.ci = state.aI ^ state.ci;
        // E is updated a second time. Gates above this point used the value from its first update,
        // and gates below use this new one.
        state.E = state.ci ^ state.E;
        state.ci = state.al | state.F;
        state.bo = state.ci ^ state.bo;
        state.bu = ~state.bo & state.ad;
        state.bu = state.ba ^ state.bu;
        state.bu = ~state.bu & state.V;
        state.bo = state.ad | state.bo;
        state.am = state.ad & ~state.ci;
        state.am = state.bi ^ state.am;
        state.am = state.V & state.am;
        state.bi = state.N & state.al;
        state.bh = ~state.bh & state.al;
        state.bh = state.aI ^ state.bh;
        state.A = state.bh ^ state.A;
        state.bh = state.Y & state.A;
        state.aI = state.I ^ state.A;
        state.H = state.I & state.A;
        state.cg = state.I & ~state.A;
        state.bk = state.cg | state.A;
        state.ce = ~state.I & state.A;
        state.aO = state.A | state.I;
        state.aq = ~state.al & state.N;
        state.aq = state.al ^ state.aq;
        state.bm = state.aq & ~state.ad;
        state.cc = state.al & state.cc;
        state.cc = state.s ^ state.cc;
        state.O = state.cc ^ state.O;
        state.bt = state.al ^ state.bt;
        state.aN = state.bt ^ state.aN;
        state.ap = state.bt ^ state.ap;
        state.ap = state.V & state.ap;
        state.ap = state.aN ^ state.ap;
        state.aN = ~state.F & state.al;
        state.bM = state.aN ^ state.bM;
        state.r = state.bM ^ state.r;
        state.W = state.r ^ state.W;
        state.bv = state.aN ^ state.bv;
        state.bv = ~state.ad & state.bv;
        state.bv = state.z ^ state.bv;
        state.bv = state.V & state.bv;
        state.bv = state.aZ ^ state.bv;
        state.bv = state.aL | state.bv;
        state.bi = state.aN ^ state.bi;
        state.bi = ~state.bi & state.V;
        state.bi = state.aX ^ state.bi;
        state.bv = state.bi ^ state.bv;
        state.i = state.bv ^ state.i;
        state.bv = state.N & state.aN;
        state.bv = state.aN ^ state.bv;
        state.bv = ~state.ad & state.bv;
        state.bv = state.ci ^ state.bv;
        state.bu = state.bv ^ state.bu;
        state.bu = ~state.aL & state.bu;
        state.bu = state.W ^ state.bu;
        state.bu = state.bu ^ state.ag;
        state.b = state.aN ^ state.b;
        state.bm = state.b ^ state.bm;
        state.am = state.bm ^ state.am;
        state.aN = state.F | state.aN;
        state.bm = state.aN ^ state.N;
        state.bm = ~state.ad & state.bm;
        state.bm = state.aq ^ state.bm;
        state.bm = ~state.bm & state.V;
        state.bm = state.aU ^ state.bm;
        state.bm = state.aL | state.bm;
        state.bm = state.ap ^ state.bm;
        // ai is updated from the bm chain and then combined with E and bs into terms such as bm,
        // ap, aq, b and W. ap, aq and W all start as ai AND NOT E.
        state.ai = state.bm ^ state.ai;
        state.bm = state.E | state.ai;
        state.bm = state.ai ^ state.bm;
        state.ap = state.ai & ~state.E;
        state.aU = ~state.bs & state.ai;
        state.aq = state.ai & ~state.E;
        state.b = state.E | state.ai;
        state.W = state.ai & ~state.E;
        state.aN = state.N & state.aN;
        state.aN = state.ci ^ state.aN;
        state.bo = state.aN ^ state.bo;
        state.bo = state.V & state.bo;
        state.aN = state.ad | state.aN;
        state.aN = state.ba ^ state.aN;
        state.bo = state.aN ^ state.bo;
        state.bo = ~state.aL & state.bo;
        state.bo = state.am ^ state.bo;
        // k is updated at the close of the al block. The later gates masked by k with c and bb use
        // this new value, while the AND of aS with k near the start of the method read the value k
        // had when the method started.
        state.k = state.bo ^ state.k;
        state.az = ~state.ag & state.az;
        state.az = state.as ^ state.az;
        // ab is updated by XOR and, with D, T, L, aj and h, produces the chains that update c,
        // then e, then q and w.
        state.ab = state.az ^ state.ab;
        state.az = state.D ^ state.ab;
        state.az = ~state.L & state.az;
        state.as = state.ab & state.bg;
        state.as = ~state.L & state.as;
        state.bo = state.ab & state.bP;
        state.bo = state.aA ^ state.bo;
        state.bo = ~state.L & state.bo;
        state.am = state.ab & state.aA;
        state.am = state.aA ^ state.am;
        state.aN = ~state.D & state.ab;
        state.aN = state.aN & state.L;
        state.ba = ~state.T & state.ab;
        state.bj = state.ba ^ state.bj;
        state.bj = state.aj & state.bj;
        state.ba = ~state.T & state.ab;
        state.ba = state.aQ ^ state.ba;
        state.bo = state.ba ^ state.bo;
        state.bj = state.bo ^ state.bj;
        state.bj = state.bj | state.h;
        state.bo = state.aR ^ state.ab;
        state.bo = state.bo ^ state.L;
        state.ba = ~state.D & state.ab;
        state.ba = state.D ^ state.ba;
        state.ci = ~state.L & state.ba;
        state.ci = state.aA ^ state.ci;
        state.ba = state.L | state.ba;
        state.ba = state.ab ^ state.ba;
        state.ba = state.aj & state.ba;
        state.ba = state.ci ^ state.ba;
        state.bj = state.ba ^ state.bj;
        // c is updated from this chain. The gates after it combine bT, cg, ce, k and aI with the
        // new c, and the bb block below depends on c already being final.
        state.c = state.bj ^ state.c;
        state.bj = ~state.bT & state.c;
        state.ba = state.c & ~state.bT;
        state.ci = state.cg & state.c;
        state.ci = state.k | state.ci;
        state.bv = state.c & ~state.bT;
        state.bv = state.c ^ state.bv;
        state.bi = ~state.c & state.aI;
        state.aX = state.c & ~state.ce;
        state.aX = ~state.k & state.aX;
        state.aZ = ~state.D & state.ab;
        state.aZ = state.bg ^ state.aZ;
        state.av = state.aZ ^ state.av;
        state.av = state.aj & state.av;
        state.aZ = state.bg & state.ab;
        state.aZ = state.aA ^ state.aZ;
        state.z = state.T & state.ab;
        state.aN = state.z ^ state.aN;
        state.aN = state.aj & state.aN;
        state.aN = state.as ^ state.aN;
        state.aN = state.h | state.aN;
        state.z = state.L | state.z;
        state.z = state.am ^ state.z;
        state.av = state.z ^ state.av;
        state.aR = state.ab & state.aR;
        state.aR = state.D ^ state.aR;
        state.ar = state.aR ^ state.ar;
        state.ar = ~state.ar & state.aj;
        state.bP = state.bP ^ state.ab;
        state.aR = ~state.bg & state.ab;
        state.aR = state.bN ^ state.aR;
        state.aR = ~state.aR & state.L;
        state.aR = state.aZ ^ state.aR;
        state.aJ = state.aR ^ state.aJ;
        state.aN = state.aJ ^ state.aN;
        // e is updated and paired with A and Y. Many products land in several fields at once; for
        // example, r, bM, bt and cc all start as bN AND Y before some are changed. bN is
        // reassigned only after those copies are taken.
        state.e = state.aN ^ state.e;
        state.aN = state.m & state.e;
        state.aJ = state.e & state.A;
        state.aR = state.Y & state.aJ;
        state.bh = state.aJ ^ state.bh;
        state.bN = ~state.A & state.e;
        state.z = ~state.bN & state.e;
        state.am = state.Y & ~state.z;
        state.as = ~state.bN & state.Y;
        state.r = state.bN & state.Y;
        state.bM = state.bN & state.Y;
        state.bt = state.bN & state.Y;
        state.bt = state.A ^ state.bt;
        state.aR = state.bN ^ state.aR;
        state.cc = state.bN & state.Y;
        state.bN = ~state.bN & state.Y;
        state.bN = state.A ^ state.bN;
        state.s = ~state.e & state.Y;
        state.s = state.e ^ state.s;
        state.bK = state.A ^ state.e;
        state.as = state.bK ^ state.as;
        state.bq = ~state.bK & state.Y;
        state.bq = state.aJ ^ state.bq;
        state.aJ = state.bK & state.Y;
        state.aJ = state.z ^ state.aJ;
        state.z = state.A | state.e;
        state.cc = state.z ^ state.cc;
        state.am = state.z ^ state.am;
        state.bL = ~state.e & state.Y;
        state.bL = state.bK ^ state.bL;
        state.aB = ~state.e & state.Y;
        state.aB = state.z ^ state.aB;
        state.z = ~state.e & state.A;
        state.bR = state.z & state.Y;
        state.bM = state.z ^ state.bM;
        state.bH = state.z | state.e;
        state.by = state.bH & state.Y;
        state.by = state.bK ^ state.by;
        state.bB = state.bH & state.Y;
        state.bB = state.A ^ state.bB;
        state.bY = ~state.aQ & state.ab;
        state.bY = state.aA ^ state.bY;
        state.bY = state.L | state.bY;
        state.bY = state.aZ ^ state.bY;
        state.ar = state.bY ^ state.ar;
        state.ar = ~state.h & state.ar;
        state.ar = state.av ^ state.ar;
        // q is updated and immediately combined with G. ar = (q AND NOT G) XOR G equals q OR G, av
        // = q AND NOT G, bY = G XOR q, and aZ = q AND G. For q=1 and G=0 these are 1, 1, 1 and 0.
        state.q = state.ar ^ state.q;
        state.ar = ~state.G & state.q;
        state.ar = state.G ^ state.ar;
        state.av = state.q & ~state.G;
        state.bY = state.G ^ state.q;
        state.aZ = state.q & state.G;
        state.aQ = ~state.aQ & state.ab;
        state.aQ = state.bg ^ state.aQ;
        state.az = state.aQ ^ state.az;
        state.aQ = ~state.az & state.aj;
        state.aQ = state.bo ^ state.aQ;
        state.az = state.az & state.aj;
        state.bo = state.T ^ state.ab;
        state.bo = ~state.L & state.bo;
        state.bo = state.bP ^ state.bo;
        state.az = state.bo ^ state.az;
        state.az = ~state.h & state.az;
        state.az = state.aQ ^ state.az;
        // w is updated and combined with ai and E into aQ, bP, bg, aA, bC, aE, aD, aY, ae, bp and
        // az. az is reused as scratch several times, each time after its previous value has been
        // read.
        state.w = state.az ^ state.w;
        state.az = state.ai | state.w;
        state.W = state.az ^ state.W;
        state.aQ = state.az & ~state.ai;
        state.aQ = state.E | state.aQ;
        state.bo = state.w & state.ai;
        state.bP = state.bo | state.E;
        state.bP = state.az ^ state.bP;
        state.bg = state.bo | state.E;
        state.aA = ~state.bo & state.ai;
        state.bC = state.aA ^ state.E;
        state.aq = state.w ^ state.aq;
        state.aE = state.w ^ state.ai;
        state.aD = state.aE | state.E;
        state.aD = state.bo ^ state.aD;
        state.aY = ~state.E & state.aE;
        state.aY = state.az ^ state.aY;
        state.az = state.w & ~state.ai;
        state.bg = state.az ^ state.bg;
        state.ae = state.az & ~state.E;
        state.ae = state.ai ^ state.ae;
        state.bp = ~state.E & state.az;
        state.az = ~state.E & state.az;
        state.az = state.aE ^ state.az;
        // aK absorbs bQ, is ORed with C, and XORed with aC. X is then updated and used as an OR
        // mask for bI, au, bU, aw and bZ. In lanes where X is 1, those terms are forced to 1
        // before their next XOR.
        state.aK = state.bQ ^ state.aK;
        state.aK = state.C | state.aK;
        state.aK = state.aC ^ state.aK;
        state.aC = ~state.aK & state.ag;
        state.aC = state.bz ^ state.aC;
        state.X = state.aC ^ state.X;
        state.bI = state.X | state.bI;
        state.bI = state.aV ^ state.bI;
        state.bI = state.bE | state.bI;
        state.au = state.X | state.au;
        state.au = state.bx ^ state.au;
        state.bU = state.X | state.bU;
        state.bU = state.ao ^ state.bU;
        state.bU = ~state.bE & state.bU;
        state.bO = state.bO & ~state.X;
        state.bO = state.aW ^ state.bO;
        state.aw = state.X | state.aw;
        state.aw = state.bc ^ state.aw;
        state.aw = state.bE | state.aw;
        state.aw = state.bO ^ state.aw;
        // o is updated and immediately used with E and b. a is updated next, and every following
        // read of a, such as against ac, G and E, sees the new value.
        state.o = state.aw ^ state.o;
        state.aw = state.o | state.E;
        state.bO = state.b & ~state.o;
        state.bZ = state.X | state.bZ;
        state.bZ = state.ch ^ state.bZ;
        state.bI = state.bZ ^ state.bI;
        state.a = state.bI ^ state.a;
        state.bI = state.G & ~state.a;
        state.bI = state.i & ~state.bI;
        state.bZ = state.ac & ~state.a;
        state.ch = state.ac & ~state.a;
        state.bc = state.ac & state.a;
        state.aW = state.ac & state.a;
        state.aW = state.E & ~state.aW;
        state.ao = ~state.a & state.ac;
        state.av = state.a & state.av;
        state.bY = state.bY & ~state.a;
        state.bx = ~state.a & state.ac;
        state.bx = state.bx & state.E;
        state.aV = ~state.a & state.ac;
        state.n = state.n & ~state.X;
        state.n = state.bX ^ state.n;
        state.n = state.bE | state.n;
        state.n = state.au ^ state.n;
        // K is updated here. Its uses in the m block above read its value from the start of the
        // call, so moving this update earlier would change m, H, r and as.
        state.K = state.n ^ state.K;
        state.bV = state.bV & ~state.X;
        state.bV = state.bw ^ state.bV;
        state.bU = state.bV ^ state.bU;
        // bb is updated from bU. The next block combines bb with I, A, c, ce and k, so all of
        // those must already hold their final values from the gates above.
        state.bb = state.bU ^ state.bb;
        state.bU = state.bb & state.ce;
        state.bU = ~state.c & state.bU;
        state.bV = state.ce ^ state.bb;
        state.bV = state.c | state.bV;
        state.bw = state.I & state.bb;
        state.bw = state.H ^ state.bw;
        state.H = state.bw & ~state.c;
        state.n = state.bk & state.bb;
        state.n = state.c | state.n;
        state.au = state.bb & ~state.aO;
        state.au = state.aI ^ state.au;
        state.bi = state.au ^ state.bi;
        state.bi = ~state.k & state.bi;
        state.bi = state.bU ^ state.bi;
        state.bU = state.bb & ~state.I;
        state.bU = state.aI ^ state.bU;
        state.n = state.bU ^ state.n;
        state.bU = state.I & state.bb;
        state.bU = state.I ^ state.bU;
        state.bU = state.c | state.bU;
        state.cg = state.cg & state.bb;
        state.bV = state.cg ^ state.bV;
        state.bV = state.bV | state.k;
        state.cg = state.I & state.bb;
        state.cg = state.ce ^ state.cg;
        state.cg = ~state.c & state.cg;
        state.cg = state.bw ^ state.cg;
        state.cg = ~state.k & state.cg;
        state.cg = state.n ^ state.cg;
        state.n = state.c | state.bb;
        state.n = state.k & state.n;
        state.bw = state.bb & ~state.aI;
        state.bw = state.I ^ state.bw;
        state.bX = state.bw | state.c;
        state.aC = ~state.I & state.bb;
        state.aC = state.c | state.aC;
        state.aC = state.bw ^ state.aC;
        state.aO = ~state.aO & state.bb;
        state.aO = state.ce ^ state.aO;
        state.bw = state.ce & state.bb;
        state.bw = state.A ^ state.bw;
        state.bw = state.c | state.bw;
        state.bw = state.au ^ state.bw;
        state.aX = state.bw ^ state.aX;
        state.bw = ~state.A & state.bb;
        state.bw = state.aI ^ state.bw;
        state.bU = state.bw ^ state.bU;
        state.n = state.bU ^ state.n;
        state.bU = state.k | state.bU;
        state.bU = state.aC ^ state.bU;
        state.H = state.bw ^ state.H;
        state.H = state.H | state.k;
        state.H = state.aO ^ state.H;
        state.aO = ~state.ce & state.bb;
        state.aO = state.I ^ state.aO;
        state.aO = state.aO & ~state.c;
        state.bV = state.aO ^ state.bV;
        state.bk = state.bb & state.bk;
        state.bk = state.ce ^ state.bk;
        state.bX = state.bk ^ state.bX;
        state.ci = state.bX ^ state.ci;
        // ag = aK AND NOT ag reads ag's previous value once more before replacing it. J is then
        // updated and used with t, B, af, d and R for the remaining gates.
        state.ag = state.aK & ~state.ag;
        state.ag = state.bz ^ state.ag;
        state.J = state.ag ^ state.J;
        state.cf = state.cf | state.J;
        state.cf = state.bD ^ state.cf;
        state.cf = state.cf & state.R;
        state.an = state.an & ~state.J;
        state.an = state.be ^ state.an;
        state.ax = state.J | state.ax;
        state.ax = state.aT ^ state.ax;
        state.aT = state.t & ~state.J;
        state.be = ~state.aT & state.t;
        state.bD = state.be | state.d;
        state.ag = state.be | state.B;
        state.be = state.B | state.be;
        state.be = state.af & state.be;
        state.bz = state.aT & ~state.B;
        state.bz = state.aT ^ state.bz;
        state.bz = state.af & state.bz;
        state.cb = state.cb & ~state.J;
        state.cb = state.bW ^ state.cb;
        state.cf = state.cb ^ state.cf;
        // g is updated only here. Every earlier gate that used NOT g or g OR as a mask read the
        // value g had when the method started.
        state.g = state.cf ^ state.g;
        state.cf = state.g | state.bs;
        state.cf = state.bs ^ state.cf;
        state.cb = state.cf & state.ai;
        state.cf = state.cf & state.ai;
        state.bW = ~state.g & state.ai;
        state.bW = state.aa & ~state.bW;
        state.aK = state.g | state.bs;
        state.bX = state.aK & ~state.ai;
        state.aK = state.ai | state.aK;
        state.bk = state.J ^ state.B;
        state.bk = state.af & state.bk;
        state.ce = state.J & ~state.B;
        state.ce = state.t ^ state.ce;
        state.ce = ~state.ce & state.af;
        state.ce = state.t ^ state.ce;
        state.ce = state.ce | state.d;
        state.ce = state.bz ^ state.ce;
        state.ce = state.ce & ~state.l;
        state.bA = state.J | state.bA;
        state.bA = state.ah ^ state.bA;
        state.bA = state.R & ~state.bA;
        state.bA = state.an ^ state.bA;
        // bF is updated and then selects which pending terms reach N, T, bE and H. T was already
        // updated near the start, so its second update here builds on that earlier result rather
        // than on the value T had when the method started.
        state.bF = state.bA ^ state.bF;
        state.bV = state.bV & ~state.bF;
        state.bV = state.n ^ state.bV;
        state.N = state.bV ^ state.N;
        state.aX = state.aX & ~state.bF;
        state.aX = state.ci ^ state.aX;
        state.T = state.aX ^ state.T;
        state.aX = ~state.bF & state.c;
        state.bi = state.bF | state.bi;
        state.bi = state.cg ^ state.bi;
        state.bE = state.bi ^ state.bE;
        state.H = state.bF | state.H;
        state.H = state.bU ^ state.H;
        // H ends with R XORed in. R was updated near the start of the method, so this reads that
        // updated value.
        state.H = state.H ^ state.R;
        state.bv = state.bv & ~state.bF;
        state.ay = state.J | state.ay;
        state.ay = state.bd ^ state.ay;
        state.ay = state.ay & state.R;
        state.bd = state.J ^ state.t;
        state.cd = state.bd ^ state.cd;
        state.bU = state.cd ^ state.af;
        state.cd = state.af | state.cd;
        state.bi = state.J & ~state.t;
        state.cg = state.bi ^ state.B;
        state.cg = state.cg ^ state.af;
        state.aP = state.bi ^ state.aP;
        state.be = state.aP ^ state.be;
        state.be = ~state.d & state.be;
        state.ci = state.bi & ~state.B;
        state.bV = ~state.B & state.bi;
        state.bV = state.aT ^ state.bV;
        state.ag = state.bi ^ state.ag;
        state.n = ~state.ag & state.af;
        state.n = state.bV ^ state.n;
        state.be = state.n ^ state.be;
        state.ag = state.af & state.ag;
        state.n = state.J & ~state.B;
        state.n = state.aT ^ state.n;
        state.bk = state.n ^ state.bk;
        state.bk = state.bk & ~state.d;
        // n = af AND NOT (NOT B AND J) keeps af where J is 0 or B is 1. The final gates set n, bk,
        // bV and bA and are the last writes of the call. Their values, like those of the other
        // fields assigned here, stay in state when the method returns.
        state.n = ~state.B & state.J;
        state.n = state.af & ~state.n;
        state.bV = state.B | state.J;
        state.bV = state.aT ^ state.bV;
        state.bA = state.bV | state.af;
    }
}
