/*
 * Holds fixed int identifiers sorted by kind into nested holder classes, plus a set of int arrays
 * and position constants for reading them. Every class has a private constructor and no methods,
 * so all values are reached as static fields, for example ResourceIds.DrawableIds.drawableId4. The
 * only links between groups are that several AttrIds values reappear inside the StyleableIds
 * arrays, and that each run of index constants is as long as one of those arrays.
 */
package daltenia;

public final class ResourceIds {
    /**
     * The private constructor and the final class keep the outer type a pure namespace that cannot
     * be created or extended.
     */
    private ResourceIds() {}

    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it at compile time; a changed number reaches callers only after they are rebuilt.
     */
    public static final class AttrIds {
        public static final int attrId0 = 2130968627;
        public static final int attrId1 = 2130969150;
        public static final int attrId2 = 2130969152;
        public static final int attrId3 = 2130969153;
        public static final int attrId4 = 2130969154;
        public static final int attrId5 = 2130969155;
        public static final int attrId6 = 2130969156;
        public static final int attrId7 = 2130969157;
        /**
         * attrId7 to attrId8 skips exactly one value, 2130969158, which StyleableIds.attrsG holds
         * at position 6.
         */
        public static final int attrId8 = 2130969159;
        public static final int attrId9 = 2130969160;
        public static final int attrId10 = 2130969161;
        /**
         * attrId11 is also the last entry of StyleableIds.attrsO, so renumbering it here leaves
         * that array entry as it was unless it is edited too.
         */
        public static final int attrId11 = 2130969930;

        private AttrIds() {}
    }

    /**
     * The four values are not consecutive: colorId1 to colorId2 steps by 10 and colorId2 to
     * colorId3 by 2, so one cannot be derived from another by a fixed offset.
     */
    public static final class ColorIds {
        public static final int colorId0 = 2131100408;
        public static final int colorId1 = 2131100409;
        public static final int colorId2 = 2131100419;
        public static final int colorId3 = 2131100421;

        private ColorIds() {}
    }

    /**
     * Two consecutive runs: dimenId0 to dimenId6 rise by one from 2131165278, and dimenId7 to
     * dimenId21 rise by one from 2131166006.
     */
    public static final class DimenIds {
        public static final int dimenId0 = 2131165278;
        public static final int dimenId1 = 2131165279;
        public static final int dimenId2 = 2131165280;
        public static final int dimenId3 = 2131165281;
        public static final int dimenId4 = 2131165282;
        public static final int dimenId5 = 2131165283;
        public static final int dimenId6 = 2131165284;
        public static final int dimenId7 = 2131166006;
        public static final int dimenId8 = 2131166007;
        public static final int dimenId9 = 2131166008;
        public static final int dimenId10 = 2131166009;
        public static final int dimenId11 = 2131166010;
        public static final int dimenId12 = 2131166011;
        public static final int dimenId13 = 2131166012;
        public static final int dimenId14 = 2131166013;
        public static final int dimenId15 = 2131166014;
        public static final int dimenId16 = 2131166015;
        public static final int dimenId17 = 2131166016;
        public static final int dimenId18 = 2131166017;
        public static final int dimenId19 = 2131166018;
        public static final int dimenId20 = 2131166019;
        public static final int dimenId21 = 2131166020;

        private DimenIds() {}
    }

    /**
     * All twelve values are consecutive, so drawableIdN equals drawableId0 plus N for every N from
     * 0 to 11; for example drawableId5 is 2131231066 + 5 = 2131231071.
     */
    public static final class DrawableIds {
        public static final int drawableId0 = 2131231066;
        public static final int drawableId1 = 2131231067;
        public static final int drawableId2 = 2131231068;
        public static final int drawableId3 = 2131231069;
        public static final int drawableId4 = 2131231070;
        public static final int drawableId5 = 2131231071;
        public static final int drawableId6 = 2131231072;
        public static final int drawableId7 = 2131231073;
        public static final int drawableId8 = 2131231074;
        public static final int drawableId9 = 2131231075;
        public static final int drawableId10 = 2131231076;
        public static final int drawableId11 = 2131231077;

        private DrawableIds() {}
    }

    /**
     * The numbered fields ascend with gaps, and the two Upper fields come first in the source even
     * though they hold the largest values.
     */
    public static final class ViewIds {
        /**
         * viewIdUpperA and viewIdUpperB are one apart and exceed viewId25 by 18 and 19.
         */
        public static final int viewIdUpperA = 2131362434;
        public static final int viewIdUpperB = 2131362435;
        public static final int viewId0 = 2131361868;
        public static final int viewId1 = 2131361870;
        public static final int viewId2 = 2131361871;
        public static final int viewId3 = 2131361877;
        public static final int viewId4 = 2131361878;
        public static final int viewId5 = 2131361907;
        public static final int viewId6 = 2131361918;
        public static final int viewId7 = 2131361957;
        public static final int viewId8 = 2131362064;
        public static final int viewId9 = 2131362092;
        public static final int viewId10 = 2131362097;
        public static final int viewId11 = 2131362133;
        public static final int viewId12 = 2131362136;
        public static final int viewId13 = 2131362148;
        public static final int viewId14 = 2131362149;
        public static final int viewId15 = 2131362259;
        public static final int viewId16 = 2131362261;
        public static final int viewId17 = 2131362262;
        public static final int viewId18 = 2131362263;
        public static final int viewId19 = 2131362314;
        public static final int viewId20 = 2131362315;
        public static final int viewId21 = 2131362411;
        public static final int viewId22 = 2131362412;
        public static final int viewId23 = 2131362413;
        public static final int viewId24 = 2131362415;
        public static final int viewId25 = 2131362416;

        private ViewIds() {}
    }

    public static final class LayoutIds {
        public static final int layoutId0 = 2131427395;

        private LayoutIds() {}
    }

    /**
     * Six consecutive values, 2131558563 through 2131558568.
     */
    public static final class MiscIds {
        public static final int miscId0 = 2131558563;
        public static final int miscId1 = 2131558564;
        public static final int miscId2 = 2131558565;
        public static final int miscId3 = 2131558566;
        public static final int miscId4 = 2131558567;
        public static final int miscId5 = 2131558568;

        private MiscIds() {}
    }

    public static final class ThemeIds {
        public static final int themeId0 = 2131951950;

        private ThemeIds() {}
    }

    /**
     * Two runs: styleId0 to styleId4 are consecutive from 2132017657, and styleId5 and styleId6
     * are consecutive from 2132018016.
     */
    public static final class StyleIds {
        public static final int styleId0 = 2132017657;
        public static final int styleId1 = 2132017658;
        public static final int styleId2 = 2132017659;
        public static final int styleId3 = 2132017660;
        public static final int styleId4 = 2132017661;
        public static final int styleId5 = 2132018016;
        public static final int styleId6 = 2132018017;

        private StyleIds() {}
    }

    /**
     * The index constants come in runs that each restart at 0, with lengths 12, 2, 5, 7 and 10,
     * the same lengths as attrsZ, attrsM, attrsA, attrsG and attrsO. An index is only a position,
     * so the array it is used with decides its meaning; indexA above 1 used on attrsM would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final class StyleableIds {
        public static final int indexA = 0;
        public static final int indexB = 1;
        public static final int indexC = 2;
        public static final int indexD = 3;
        public static final int indexE = 4;
        public static final int indexF = 5;
        public static final int indexG = 6;
        public static final int indexH = 7;
        public static final int indexI = 8;
        public static final int indexJ = 9;
        public static final int indexK = 10;
        public static final int indexL = 11;
        /**
         * indexN and indexO form the two-entry run, which matches the length of attrsM.
         */
        public static final int indexN = 0;
        public static final int indexO = 1;
        public static final int indexSmallB = 0;
        public static final int indexSmallC = 1;
        public static final int indexSmallD = 2;
        public static final int indexSmallE = 3;
        public static final int indexSmallF = 4;
        public static final int indexSmallH = 0;
        public static final int indexSmallI = 1;
        public static final int indexSmallJ = 2;
        public static final int indexSmallK = 3;
        public static final int indexSmallL = 4;
        public static final int indexSmallM = 5;
        public static final int indexSmallN = 6;
        public static final int indexSmallP = 0;
        public static final int indexSmallQ = 1;
        public static final int indexSmallR = 2;
        public static final int indexSmallS = 3;
        public static final int indexSmallT = 4;
        public static final int indexSmallU = 5;
        public static final int indexSmallV = 6;
        public static final int indexSmallW = 7;
        public static final int indexSmallX = 8;
        public static final int indexSmallY = 9;
        /**
         * The entries are in ascending order. Position 3 equals AttrIds.attrId0, position 4
         * matches no AttrIds field, and position 0 is the same value as attrsM[0].
         */
        public static final int[] attrsA = { 16843173, 16843551, 16844359, 2130968627, 2130969255 };
        /**
         * Positions 0 to 5 equal AttrIds.attrId2 through attrId7. Position 6 holds the one value
         * that AttrIds skips between attrId7 and attrId8.
         */
        public static final int[] attrsG = { 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158 };
        /**
         * The first five entries match no AttrIds field. Positions 5 to 9 equal attrId1, attrId8,
         * attrId9, attrId10 and attrId11, so indexSmallY, which is 9, reads attrId11.
         */
        public static final int[] attrsO = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969150, 2130969159, 2130969160, 2130969161, 2130969930 };
        /**
         * None of the twelve ascending entries is an AttrIds value, and indexL, which is 11, is
         * the last position here.
         */
        public static final int[] attrsZ = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        public static final int[] attrsM = { 16843173, 16844052 };

        private StyleableIds() {}
    }
}
