/*
 * Declares integer resource identifiers as compile-time constants, grouped by kind in static
 * nested holder classes, together with styleable identifier arrays and the position constants
 * paired with them. Code reads these fields directly; no method here computes anything, and the
 * private constructors rule out instances. Every nested class except ColorIds carries the same
 * names and values as the matching class in app.legacy.LegacyResourceIds, so an edit to only one
 * of them makes the two disagree.
 */
package app.res;

public final class ResourceIds {
    /**
     * Private constructor; the class is only a namespace for the nested holders.
     */
    private ResourceIds() {
    }

    /**
     * Attribute identifiers; the Styleable arrays embed several of them by literal value, not by
     * reference, so changing one here leaves the matching array entry unchanged.
     */
    public static final class AttrIds {
        /**
         * A static final int initialised with a literal is a constant expression, so it can serve
         * as a case label in a switch and is copied into callers' bytecode at compile time.
         */
        public static final int attrLowerA = 2130968627;
        public static final int attrLowerB = 2130969150;
        public static final int attrLowerC = 2130969152;
        public static final int attrLowerD = 2130969153;
        public static final int attrLowerE = 2130969154;
        public static final int attrLowerF = 2130969155;
        public static final int attrLowerG = 2130969156;
        public static final int attrLowerH = 2130969157;
        /**
         * The values skip 2130969158 between attrLowerH and attrLowerI; that value appears only as
         * the last entry of Styleable.styleableArrayLowerG.
         */
        public static final int attrLowerI = 2130969159;
        public static final int attrLowerJ = 2130969160;
        public static final int attrLowerK = 2130969161;
        public static final int attrLowerL = 2130969930;

        private AttrIds() {
        }
    }

    /**
     * Color identifiers: colorLowerC and colorLowerD here hold the values that LegacyColorIds
     * stores as colorLowerA and colorLowerB, while colorLowerA and colorLowerB here (2131099675,
     * 2131099676) are absent from the legacy class, so the same field name resolves to different
     * identifiers depending on which class is imported.
     */
    public static final class ColorIds {
        public static final int colorLowerA = 2131099675;
        public static final int colorLowerB = 2131099676;
        public static final int colorLowerC = 2131100408;
        public static final int colorLowerD = 2131100409;

        private ColorIds() {
        }
    }

    /**
     * Dimension identifiers: dimenLowerA to dimenLowerG step by one from 2131165278, then
     * dimenLowerH restarts at 2131166006 and steps by one up to dimenLowerV at 2131166020.
     */
    public static final class DimenIds {
        public static final int dimenLowerA = 2131165278;
        public static final int dimenLowerB = 2131165279;
        public static final int dimenLowerC = 2131165280;
        public static final int dimenLowerD = 2131165281;
        public static final int dimenLowerE = 2131165282;
        public static final int dimenLowerF = 2131165283;
        public static final int dimenLowerG = 2131165284;
        public static final int dimenLowerH = 2131166006;
        public static final int dimenLowerI = 2131166007;
        public static final int dimenLowerJ = 2131166008;
        public static final int dimenLowerK = 2131166009;
        public static final int dimenLowerL = 2131166010;
        public static final int dimenLowerM = 2131166011;
        public static final int dimenLowerN = 2131166012;
        public static final int dimenLowerO = 2131166013;
        public static final int dimenLowerP = 2131166014;
        public static final int dimenLowerQ = 2131166015;
        public static final int dimenLowerR = 2131166016;
        public static final int dimenLowerS = 2131166017;
        public static final int dimenLowerT = 2131166018;
        public static final int dimenLowerU = 2131166019;
        public static final int dimenLowerV = 2131166020;

        private DimenIds() {
        }
    }

    /**
     * Drawable identifiers with no gaps: each value is the previous one plus one, from 2131231066
     * to 2131231077.
     */
    public static final class DrawableIds {
        public static final int drawableLowerA = 2131231066;
        public static final int drawableLowerB = 2131231067;
        public static final int drawableLowerC = 2131231068;
        public static final int drawableLowerD = 2131231069;
        public static final int drawableLowerE = 2131231070;
        public static final int drawableLowerF = 2131231071;
        public static final int drawableLowerG = 2131231072;
        public static final int drawableLowerH = 2131231073;
        public static final int drawableLowerI = 2131231074;
        public static final int drawableLowerJ = 2131231075;
        public static final int drawableLowerK = 2131231076;
        public static final int drawableLowerL = 2131231077;

        private DrawableIds() {
        }
    }

    /**
     * View identifiers. viewLowerA to viewLowerZ and viewUpperA to viewUpperG form one unbroken
     * run of 33 values, 2131361825 to 2131361857; the remaining upper-case names and all
     * 0-suffixed names are scattered up to 2131362435, so values cannot be inferred from name
     * order.
     */
    public static final class ViewIds {
        /**
         * Declaration pairs each name with its 0-suffixed twin, e.g. viewLowerA (2131361825)
         * beside viewLowerA0 (2131362263); the twins exist only for viewLowerA through viewLowerO.
         */
        public static final int viewLowerA = 2131361825;
        public static final int viewLowerA0 = 2131362263;
        public static final int viewLowerB = 2131361826;
        public static final int viewLowerB0 = 2131362314;
        public static final int viewLowerC = 2131361827;
        public static final int viewLowerC0 = 2131362315;
        public static final int viewLowerD = 2131361828;
        public static final int viewLowerD0 = 2131362402;
        public static final int viewLowerE = 2131361829;
        public static final int viewLowerE0 = 2131362403;
        public static final int viewLowerF = 2131361830;
        public static final int viewLowerF0 = 2131362404;
        public static final int viewLowerG = 2131361831;
        public static final int viewLowerG0 = 2131362405;
        public static final int viewLowerH = 2131361832;
        public static final int viewLowerH0 = 2131362409;
        public static final int viewLowerI = 2131361833;
        public static final int viewLowerI0 = 2131362411;
        public static final int viewLowerJ = 2131361834;
        public static final int viewLowerJ0 = 2131362412;
        public static final int viewLowerK = 2131361835;
        public static final int viewLowerK0 = 2131362413;
        public static final int viewLowerL = 2131361836;
        public static final int viewLowerL0 = 2131362415;
        public static final int viewLowerM = 2131361837;
        public static final int viewLowerM0 = 2131362416;
        public static final int viewLowerN = 2131361838;
        public static final int viewLowerN0 = 2131362434;
        public static final int viewLowerO = 2131361839;
        public static final int viewLowerO0 = 2131362435;
        public static final int viewLowerP = 2131361840;
        public static final int viewLowerQ = 2131361841;
        public static final int viewLowerR = 2131361842;
        public static final int viewLowerS = 2131361843;
        public static final int viewLowerT = 2131361844;
        public static final int viewLowerU = 2131361845;
        public static final int viewLowerV = 2131361846;
        public static final int viewLowerW = 2131361847;
        public static final int viewLowerX = 2131361848;
        public static final int viewLowerY = 2131361849;
        public static final int viewLowerZ = 2131361850;
        public static final int viewUpperA = 2131361851;
        public static final int viewUpperB = 2131361852;
        public static final int viewUpperC = 2131361853;
        public static final int viewUpperD = 2131361854;
        public static final int viewUpperE = 2131361855;
        public static final int viewUpperF = 2131361856;
        public static final int viewUpperG = 2131361857;
        public static final int viewUpperH = 2131361868;
        public static final int viewUpperI = 2131361870;
        public static final int viewUpperJ = 2131361871;
        public static final int viewUpperK = 2131361877;
        public static final int viewUpperL = 2131361878;
        public static final int viewUpperM = 2131361907;
        public static final int viewUpperN = 2131361918;
        public static final int viewUpperO = 2131361957;
        public static final int viewUpperP = 2131362007;
        public static final int viewUpperQ = 2131362064;
        public static final int viewUpperR = 2131362092;
        public static final int viewUpperS = 2131362097;
        public static final int viewUpperT = 2131362133;
        public static final int viewUpperU = 2131362136;
        public static final int viewUpperV = 2131362148;
        public static final int viewUpperW = 2131362149;
        public static final int viewUpperX = 2131362259;
        public static final int viewUpperY = 2131362261;
        public static final int viewUpperZ = 2131362262;

        private ViewIds() {
        }
    }

    public static final class LayoutIds {
        public static final int layoutLowerA = 2131427395;

        private LayoutIds() {
        }
    }

    /**
     * Raw resource identifiers: rawLowerA sits alone at 2131558459, and rawLowerB to rawLowerG
     * fill 2131558563 to 2131558568 without gaps.
     */
    public static final class RawIds {
        public static final int rawLowerA = 2131558459;
        public static final int rawLowerB = 2131558563;
        public static final int rawLowerC = 2131558564;
        public static final int rawLowerD = 2131558565;
        public static final int rawLowerE = 2131558566;
        public static final int rawLowerF = 2131558567;
        public static final int rawLowerG = 2131558568;

        private RawIds() {
        }
    }

    public static final class StyleIds {
        public static final int styleLowerA = 2131951950;

        private StyleIds() {
        }
    }

    /**
     * String identifiers in two consecutive blocks: stringLowerA to stringLowerE from 2132017657
     * to 2132017661, then stringLowerF and stringLowerG at 2132018016 and 2132018017.
     */
    public static final class StringIds {
        public static final int stringLowerA = 2132017657;
        public static final int stringLowerB = 2132017658;
        public static final int stringLowerC = 2132017659;
        public static final int stringLowerD = 2132017660;
        public static final int stringLowerE = 2132017661;
        public static final int stringLowerF = 2132018016;
        public static final int stringLowerG = 2132018017;

        private StringIds() {
        }
    }

    /**
     * Five identifier arrays, each sorted ascending, followed by runs of position constants that
     * restart at 0 for each array in turn; each run's names begin with the letter just after its
     * array's letter (lower A, G, O, Z and upper M).
     */
    public static final class Styleable {
        /**
         * Its fourth element, at index 3, is attrLowerA (2130968627); inserting or removing an
         * element before it would shift that position and invalidate styleableLowerE, which is 3.
         */
        public static final int[] styleableArrayLowerA = {16843173, 16843551, 16844359, 2130968627, 2130969255};
        public static final int[] styleableArrayLowerG = {2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158};
        public static final int[] styleableArrayLowerO = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969150, 2130969159, 2130969160, 2130969161, 2130969930};
        public static final int[] styleableArrayLowerZ = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Shares its first value, 16843173, with the first element of styleableArrayLowerA.
         */
        public static final int[] styleableArrayUpperM = {16843173, 16844052};
        /**
         * Positions 0 to 4 for styleableArrayLowerA; styleableLowerF, 4, reaches its last element
         * 2130969255.
         */
        public static final int styleableLowerB = 0;
        public static final int styleableLowerC = 1;
        public static final int styleableLowerD = 2;
        public static final int styleableLowerE = 3;
        public static final int styleableLowerF = 4;
        /**
         * Positions 0 to 6 for styleableArrayLowerG; styleableLowerH, 0, picks 2130969152, which
         * equals attrLowerC.
         */
        public static final int styleableLowerH = 0;
        public static final int styleableLowerI = 1;
        public static final int styleableLowerJ = 2;
        public static final int styleableLowerK = 3;
        public static final int styleableLowerL = 4;
        public static final int styleableLowerM = 5;
        public static final int styleableLowerN = 6;
        /**
         * Positions 0 to 9 for styleableArrayLowerO; styleableLowerY, 9, selects 2130969930, the
         * same value as attrLowerL.
         */
        public static final int styleableLowerP = 0;
        public static final int styleableLowerQ = 1;
        public static final int styleableLowerR = 2;
        public static final int styleableLowerS = 3;
        public static final int styleableLowerT = 4;
        public static final int styleableLowerU = 5;
        public static final int styleableLowerV = 6;
        public static final int styleableLowerW = 7;
        public static final int styleableLowerX = 8;
        public static final int styleableLowerY = 9;
        /**
         * Positions 0 to 11 for styleableArrayLowerZ; styleableUpperL, 11, is the highest valid
         * index, and any value of 12 or more would throw ArrayIndexOutOfBoundsException.
         */
        public static final int styleableUpperA = 0;
        public static final int styleableUpperB = 1;
        public static final int styleableUpperC = 2;
        public static final int styleableUpperD = 3;
        public static final int styleableUpperE = 4;
        public static final int styleableUpperF = 5;
        public static final int styleableUpperG = 6;
        public static final int styleableUpperH = 7;
        public static final int styleableUpperI = 8;
        public static final int styleableUpperJ = 9;
        public static final int styleableUpperK = 10;
        public static final int styleableUpperL = 11;
        /**
         * Positions 0 and 1 for the two-element styleableArrayUpperM; styleableUpperO, 1, gives
         * 16844052.
         */
        public static final int styleableUpperN = 0;
        public static final int styleableUpperO = 1;

        private Styleable() {
        }
    }
}
