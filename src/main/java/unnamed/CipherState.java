/*
 * A mutable, package-private record of int words with no methods and only the default constructor.
 * Java sets every field to zero when an object is built, and each instance holds its own copy of
 * all of them. Code in the same package reads and writes the fields directly, with no accessors
 * and no synchronization, so any sharing between threads has to be coordinated by the caller.
 */
package unnamed;

/**
 * The words that the bitsliced rounds read and write in place.
 */
class CipherState {
    /**
     * Every field is a plain int, so sums and shifts wrap at 32 bits under Java's two's-complement
     * rules. Single-letter and two-letter names are case-sensitive: a and A are different fields.
     */
    int A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, R, T, U, V, W, X, Y, Z, a, aA, aB, aC, aD;
    int aE, aH, aI, aJ, aK, aL, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ, aa, ab, ac;
    int ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay;
    int az, b, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bT, bU, bV;
    int bW, bX, bY, bZ, ba, bb, bc, bd, be, bg, bh, bi, bj, bk, bl, bm, bo, bp, bq, br, bs, bt;
    int bu, bv, bw, bx, by, bz, c, cb, cc, cd, ce, cf, cg, ch, ci, d, e, f, g, h, i, j, k, l, m;
    /**
     * The s series starts at s1; its numbers only tell one field from another and are not indices,
     * since no array backs them.
     */
    int n, o, p, q, r, s, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16;
    int s17, s18, s19, s20, s21, s22, s23, s24, s25, s26, s27, s28, s29, s30, s31, s32, s33, s34;
    int s35, s36, s37, s38, s39, s40, s41, s42, s43, s44, s45, s46, s47, s48, s49, s50, s51, s52;
    int s53, s54, s55, s56, s57, s58, s59, s60, s61, s62, s63, s64, s65, s66, s67, s68, s69, s70;
    int s71, s72, s73, s74, s75, s76, s77, s78, s79, s80, s81, s82, s83, s84, s85, s86, s87, s88;
    int s89, s90, s91, s92, s93, s94, s95, s96, s97, s98, s99, s100, s101, s102, s103, s104, s105;
    int s106, s107, s108, s109, s110, s111, s112, s113, s114, s115, s116, s117, s118, s119, s120;
    int s121, s122, s123, s124, s125, s126, s127, s128, s129, s130, s131, s132, s133, s134, s135;
    int s136, s137, s138, s139, s140, s141, s142, s143, s144, s145, s146, s147, s148, s149, s150;
    /**
     * The slice numbers are not contiguous, so check that a name is declared here before writing
     * code that uses it; an undeclared name fails to compile.
     */
    int s151, s152, s153, s154, slice0, slice1, slice2, slice3, slice4, slice6, slice7, slice8;
    int slice9, slice10, slice11, slice12, slice13, slice14, slice15, slice16, slice17, slice18;
    int slice19, slice21, slice22, slice23, slice24, slice25, slice26, slice27, slice29, slice30;
    int slice31, slice32, slice33, slice34, slice35, slice36, slice37, slice38, slice39, slice40;
    int slice41, slice42, slice43, slice44, slice45, slice46, slice47, slice48, slice50, slice51;
    int slice52, slice53, slice54, slice55, slice56, slice57, slice58, slice59, slice60, slice61;
    int slice62, slice63, slice64, slice65, slice66, slice67, slice68, slice69, slice70, slice71;
    int slice72, slice73, slice74, slice75, slice76, slice77, slice78, slice79, slice80, slice81;
    int slice82, slice83, slice85, slice86, slice87, slice88, slice89, slice90, slice91, slice92;
    int slice93, slice94, slice95, slice96, slice97, slice98, slice99, slice100, slice101, slice102;
    int slice103, slice104, slice105, slice106, slice107, slice108, slice109, slice110, slice111;
    int slice112, slice113, slice114, slice115, slice116, slice117, slice118, slice119, slice120;
    int slice121, slice122, slice124, slice125, slice126, slice127, slice128, slice129, slice130;
    int slice131, slice132, slice133, slice134, slice136, slice137, slice138, slice139, slice140;
    int slice141, slice142, slice143, slice144, slice145, slice146, slice147, slice148, slice149;
    int slice150, slice151, slice152, slice153, slice154, slice155, slice156, slice157, slice158;
    int slice159, slice160, slice161, slice162, slice163, slice164, slice165, slice166, slice167;
    int slice168, slice169, slice170, slice171, slice172, slice173, slice174, slice175, slice176;
    int slice177, slice178, slice179, slice180, slice181, slice182, slice183, slice184, slice185;
    /**
     * The w series also skips some numbers, and the unnumbered w is a separate field from w0 and
     * the rest.
     */
    int slice186, slice187, slice188, t, u, w, w0, w1, w2, w3, w4, w5, w6, w8, w9, w10, w11, w12;
    int w13, w14, w16, w17, w18, w20, w21, w22, w23, w24, w25, w26, w27, w28, w29, w30, w31, w32;
    int w33, w34, w35, w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47, w49, w50, w51;
    int w52, w53, w54, w55, w56, w58, w59, w60, w61, w62, w63, w64, w65, w66, w67, w68, w69, w70;
    int w71, w72, w73, w74, w75, w76, w77, w78, w79, w80, w81, w82, w83, w84, w85, w86, w87, w88;
    int w89, w90, w91, w92, w93, w94, w95, w96, w97, w98, w99, w100, w101, w102, w103, w104, w105;
    int w106, w107, w108, w109, w110, w111, w112, w113, w114, w115, w116, w117, w118, w119, w120;
    int w121, w122, w123, w124, w125, w126, w127, w128, w129, w130, w131, w132, w133, w134, w135;
    int w136, w137, w138, w139, w140, w141, w142, w143, w144, w145, w146, w147, w148, w149, w150;
    int w151, w152, w153, w154, w155, w156, w157, w158, w159, w160, w161, w162, w163, w164, x, z;
}
