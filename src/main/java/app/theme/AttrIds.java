/*
 * Holds a fixed set of int id arrays and a few int state values in public static fields, all
 * filled once by the static initializer when the class is first initialized. There are no methods.
 * Other code reads a field directly and, for an array, picks out an id by its index, so an id is
 * only meaningful together with the array it sits in and its position there. The same id often
 * sits in several arrays at different indices, and a few arrays hold identical contents while
 * staying separate objects. No field is final, so each holds one value shared by every reader of
 * this class.
 */
package app.theme;

// Styleable attribute id arrays and the constants that go with them.
public abstract class AttrIds {

    /**
     * Not assigned by the static block, so it reads as 0 until some other code writes it;
     * selectedIndex and pendingCount below behave the same way.
     */
    public static int lastMode;
    public static int selectedIndex;
    /**
     * The four state fields get the values 1 to 4 in the static block rather than at declaration,
     * so code that reads them before class initialization finishes sees 0.
     */
    public static int stateOne;
    public static int stateTwo;
    public static int stateThree;
    public static int stateFour;
    public static int pendingCount;
    /**
     * Assigned 1, the same number as stateOne, but it is a separate field: reassigning stateOne
     * later leaves defaultState at 1.
     */
    public static int defaultState;
    /**
     * Each array field is null until the static block assigns it. After that it holds one array
     * object that every reader shares, so a change to an element shows up in all readers.
     */
    public static int[] attrsGroupA;
    public static int[] attrsGroupB;
    public static int[] attrsGroupC;
    /**
     * Five fields declared in this class hold zero-length arrays: this one, attrsEmptyO and
     * attrsEmptyD0 to attrsEmptyF0.
     */
    public static int[] attrsEmpty;
    public static int[] attrsGroupE;
    public static int[] attrsGroupF;
    public static int[] attrsGroupG;
    public static int[] attrsGroupH;
    public static int[] attrsGroupI;
    public static int[] attrsGroupJ;
    public static int[] attrsGroupK;
    public static int[] attrsGroupL;
    public static int[] attrsGroupM;
    public static int[] attrsGroupN;
    public static int[] attrsEmptyO;
    public static int[] attrsGroupP;
    public static int[] attrsGroupQ;
    public static int[] attrsGroupR;
    public static int[] attrsGroupS;
    public static int[] attrsGroupT;
    public static int[] attrsGroupU;
    public static int[] attrsGroupV;
    public static int[] attrsGroupW;
    public static int[] attrsGroupX;
    public static int[] attrsGroupY;
    public static int[] attrsGroupZ;
    public static int[] attrsGroupUpperA;
    public static int[] attrsGroupUpperB;
    public static int[] attrsGroupUpperC;
    public static int[] attrsGroupUpperD;
    public static int[] attrsGroupUpperE;
    public static int[] attrsGroupUpperF;
    public static int[] attrsGroupUpperG;
    public static int[] attrsGroupUpperH;
    public static int[] attrsGroupUpperI;
    public static int[] attrsGroupUpperJ;
    public static int[] attrsGroupUpperK;
    public static int[] attrsGroupUpperL;
    public static int[] attrsGroupUpperM;
    public static int[] attrsGroupUpperN;
    public static int[] attrsGroupUpperO;
    public static int[] attrsGroupUpperP;
    public static int[] attrsGroupUpperQ;
    public static int[] attrsGroupUpperR;
    public static int[] attrsGroupUpperS;
    public static int[] attrsGroupUpperT;
    public static int[] attrsGroupUpperU;
    public static int[] attrsGroupUpperV;
    public static int[] attrsGroupUpperW;
    public static int[] attrsGroupUpperX;
    public static int[] attrsGroupUpperY;
    public static int[] attrsGroupUpperZ;
    public static int[] attrsGroupA0;
    public static int[] attrsGroupB0;
    public static int[] attrsGroupC0;
    public static int[] attrsGroupD0;
    public static int[] attrsGroupE0;
    public static int[] attrsGroupF0;
    public static int[] attrsGroupG0;
    public static int[] attrsGroupH0;
    public static int[] attrsGroupI0;
    public static int[] attrsGroupJ0;
    public static int[] attrsGroupK0;
    public static int[] attrsGroupL0;
    public static int[] attrsGroupM0;
    public static int[] attrsGroupN0;
    public static int[] attrsGroupO0;
    public static int[] attrsGroupP0;
    public static int[] attrsGroupQ0;
    public static int[] attrsGroupR0;
    public static int[] attrsGroupS0;
    public static int[] attrsGroupT0;
    public static int[] attrsGroupU0;
    public static int[] attrsGroupV0;
    public static int[] attrsGroupW0;
    public static int[] attrsGroupX0;
    public static int[] attrsGroupY0;
    public static int[] attrsGroupZ0;
    public static int[] attrsGroupUpperA0;
    public static int[] attrsGroupUpperB0;
    public static int[] attrsGroupUpperC0;

    /**
     * These three are declared apart from the rest but, like attrsEmpty and attrsEmptyO, they get
     * zero-length arrays.
     */
    public static int[] attrsEmptyD0;
    public static int[] attrsEmptyE0;
    public static int[] attrsEmptyF0;

    public static int[] attrsGroupUpperG0;
    public static int[] attrsGroupUpperH0;
    public static int[] attrsGroupUpperI0;
    public static int[] attrsGroupUpperJ0;
    /**
     * The fields with an "_upper" suffix are separate from the similarly named attrsGroupK0 to
     * attrsGroupQ0 declared above, and their contents differ, so the suffix must be kept when one
     * is referenced.
     */
    public static int[] attrsGroupK0_upper;
    public static int[] attrsGroupL0_upper;
    public static int[] attrsGroupM0_upper;
    public static int[] attrsGroupN0_upper;
    public static int[] attrsGroupO0_upper;
    public static int[] attrsGroupP0_upper;
    public static int[] attrsGroupQ0_upper;
    public static int[] attrsGroupUpperR0;
    public static int[] attrsGroupUpperS0;
    public static int[] attrsGroupUpperT0;
    public static int[] attrsGroupUpperU0;
    public static int[] attrsGroupUpperV0;
    public static int[] attrsGroupUpperW0;
    public static int[] attrsGroupUpperX0;
    public static int[] attrsGroupUpperY0;
    public static int[] attrsGroupUpperZ0;
    public static int[] attrsGroupA1;
    public static int[] attrsGroupB1;
    public static int[] attrsGroupC1;
    public static int[] attrsGroupD1;
    public static int[] attrsGroupE1;
    public static int[] attrsGroupF1;
    public static int[] attrsGroupG1;
    public static int[] attrsGroupH1;
    public static int[] attrsGroupI1;
    public static int[] attrsGroupJ1;
    public static int[] attrsGroupK1;
    public static int[] attrsGroupL1;
    public static int[] attrsGroupM1;
    public static int[] attrsGroupN1;
    public static int[] attrsGroupO1;
    public static int[] attrsGroupP1;
    public static int[] attrsGroupQ1;
    public static int[] attrsGroupR1;
    public static int[] attrsGroupS1;
    public static int[] attrsGroupT1;
    public static int[] attrsGroupU1;
    public static int[] attrsGroupV1;
    public static int[] attrsGroupW1;
    public static int[] attrsGroupX1;
    public static int[] attrsGroupY1;
    public static int[] attrsGroupZ1;

    public static int[] attrsGroupUpperA1;
    public static int[] attrsGroupUpperB1;
    public static int[] attrsGroupUpperC1;
    public static int[] attrsGroupUpperD1;
    public static int[] attrsGroupUpperE1;
    public static int[] attrsGroupUpperF1;
    public static int[] attrsGroupUpperG1;
    public static int[] attrsGroupUpperH1;
    public static int[] attrsGroupUpperI1;
    public static int[] attrsGroupUpperJ1;
    public static int[] attrsGroupUpperK1;
    public static int[] attrsGroupUpperL1;
    public static int[] attrsGroupUpperM1;
    public static int[] attrsGroupUpperN1;
    public static int[] attrsGroupUpperO1;
    public static int[] attrsGroupUpperP1;
    public static int[] attrsGroupUpperQ1;
    public static int[] attrsGroupUpperR1;
    public static int[] attrsGroupUpperX1;
    public static int[] attrsGroupUpperY1;
    public static int[] attrsGroupUpperZ1;
    public static int[] attrsGroupA2;
    public static int[] attrsGroupB2;
    public static int[] attrsGroupC2;
    public static int[] attrsGroupD2;
    public static int[] attrsGroupE2;
    public static int[] attrsGroupF2;
    public static int[] attrsGroupG2;
    public static int[] attrsGroupH2;
    public static int[] attrsGroupI2;
    public static int[] attrsGroupJ2;
    public static int[] attrsGroupK2;
    public static int[] attrsGroupL2;
    public static int[] attrsGroupO2;
    public static int[] attrsGroupP2;
    public static int[] attrsGroupQ2;
    public static int[] attrsGroupR2;
    public static int[] attrsGroupS2;
    public static int[] attrsGroupT2;
    public static int[] attrsGroupU2;
    public static int[] attrsGroupV2;
    public static int[] attrsGroupW2;
    public static int[] attrsGroupX2;
    public static int[] attrsGroupY2;
    public static int[] attrsGroupZ2;
    public static int[] attrsGroupUpperA2;
    public static int[] attrsGroupUpperB2;
    public static int[] attrsGroupUpperC2;
    public static int[] attrsGroupUpperD2;
    public static int[] attrsGroupUpperE2;
    public static int[] attrsGroupUpperF2;
    public static int[] attrsGroupUpperG2;
    public static int[] attrsGroupUpperH2;
    public static int[] attrsGroupUpperI2;
    public static int[] attrsGroupUpperJ2;
    public static int[] attrsGroupUpperK2;
    public static int[] attrsGroupUpperL2;
    public static int[] attrsGroupUpperM2;
    public static int[] attrsGroupUpperN2;
    public static int[] attrsGroupUpperO2;
    public static int[] attrsGroupUpperQ2;

    static {
        // The scalar assignments come first, but the order does not matter for correctness because
        // no assignment in this block reads another field of the class.
        stateOne = 1;
        stateTwo = 2;
        stateThree = 3;
        stateFour = 4;
        // Matches stateOne's value; a reader comparing a state against defaultState gets the same
        // result as comparing against stateOne only while both still hold 1.
        defaultState = 1;

        // 29 ids, in ascending numeric order. A reader uses the index, not the id: for example
        // 0x7f0401e3 is index 9 (five ids on the first row, then 0x7f0401b2 to 0x7f0401b5 at 5 to
        // 8, then 0x7f0401e3), and 0x7f040227 is index 12.
        attrsGroupA = new int[]{
                0x7f04007a, 0x7f040081, 0x7f040082, 0x7f0401b0, 0x7f0401b1,
                0x7f0401b2, 0x7f0401b3, 0x7f0401b4, 0x7f0401b5, 0x7f0401e3,
                0x7f040204, 0x7f040205, 0x7f040227, 0x7f0402a9, 0x7f0402b1,
                0x7f0402b7, 0x7f0402b8, 0x7f0402bc, 0x7f0402d0, 0x7f0402e9,
                0x7f040368, 0x7f04041d, 0x7f04045a, 0x7f04046d, 0x7f04046e,
                0x7f040502, 0x7f040506, 0x7f040596, 0x7f0405a4
        };

        // Its single id is also index 0 of attrsGroupF0, attrsGroupL0_upper and attrsGroupUpperA1,
        // so index 0 gives the same id in all four arrays.
        attrsGroupB = new int[]{0x010100b3};

        // The one id here is also index 0 of attrsGroupUpperI and attrsGroupJ1, and index 4 of
        // attrsGroupUpperF2.
        attrsGroupC = new int[]{0x0101013f};

        // Zero length: a loop over it runs no times, and reading index 0 throws
        // ArrayIndexOutOfBoundsException. It is a different object from the other empty arrays, so
        // comparing any two of them with == gives false.
        attrsEmpty = new int[]{};

        // 6 ids. It starts with the same two ids as attrsGroupA, but index 2 differs (0x7f040155
        // here, 0x7f040082 there), and the shared final id 0x7f0405a4 is index 5 here against 28
        // in attrsGroupA.
        attrsGroupE = new int[]{
                0x7f04007a, 0x7f040081, 0x7f040155, 0x7f0402a9,
                0x7f040506, 0x7f0405a4
        };

        // Two ids; valid indices are 0 and 1 only.
        attrsGroupF = new int[]{0x7f040248, 0x7f0402d7};

        // Three consecutive ids, so here the index equals the id minus 0x7f04002b; 0x7f04002d is
        // index 2.
        attrsGroupG = new int[]{0x7f04002b, 0x7f04002c, 0x7f04002d};

        // The comma after the last id is allowed by Java and adds no element, so the length is 8,
        // not 9.
        attrsGroupH = new int[]{
                0x010100f2, 0x7f0400d0,
                0x7f0400d3, 0x7f04035d, 0x7f04035e,
                0x7f040418, 0x7f0404b7, 0x7f0404cc,
        };

        // Same six ids in the same order as attrsGroupP2, but the two fields hold distinct arrays:
        // == between them is false while Arrays.equals is true, and a write into one is not seen
        // through the other.
        attrsGroupI = new int[]{0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};

        // 0x01010199 is index 1 here but index 0 in attrsGroupK and attrsGroupQ2, so an index
        // cannot be reused across those arrays.
        attrsGroupJ = new int[]{0x010100d0, 0x01010199};

        // Four ids, with 0x01010199 first, followed by three consecutive ids from 0x01010449.
        attrsGroupK = new int[]{0x01010199, 0x01010449, 0x0101044a, 0x0101044b};

        // Nine ids. 0x7f040227 sits at index 3 here, against 12 in attrsGroupA and 0 in
        // attrsGroupL0, which shows why each lookup must use the index of the array actually read.
        attrsGroupL = new int[]{
                0x010100d4, 0x0101048f, 0x01010540,
                0x7f040227, 0x7f040249,
                0x7f040352, 0x7f040353, 0x7f040354, 0x7f0404f8
        };

        // Four ids, so indices 0 to 3; the matching count of 3 for attrsGroupN follows below.
        attrsGroupM = new int[]{0x7f0404ef, 0x7f0404f0, 0x7f0404f4, 0x7f0404f5};

        attrsGroupN = new int[]{0x7f04034e, 0x7f04034f, 0x7f040350};

        // A second zero-length array, separate from attrsEmpty; the same empty-array rules apply.
        attrsEmptyO = new int[]{};

        // Four ids, with one 0x0101-prefixed id first and three 0x7f04-prefixed ids after it.
        attrsGroupP = new int[]{0x01010119, 0x7f0404e3, 0x7f040593, 0x7f040594};

        // Four ids. The first, 0x01010142, also appears at index 2 of attrsGroupS2.
        attrsGroupQ = new int[]{0x01010142, 0x7f04058d, 0x7f04058e, 0x7f04058f};

        // Seven ids, all 0x0101-prefixed. Index 0 holds 0x01010034, which is also index 0 of
        // attrsGroupS, attrsGroupG1, attrsGroupUpperP, attrsGroupUpperZ1, attrsGroupA2,
        // attrsGroupUpperD2 and attrsGroupUpperF2.
        attrsGroupR = new int[]{0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393};

        // 22 ids. Its ids at indices 16, 17, 20 and 21 (0x7f040291, 0x7f04029a, 0x7f040538,
        // 0x7f04056f) are also the last four of attrsGroupZ2, where they sit at 12 to 15.
        attrsGroupS = new int[]{
                0x01010034, 0x7f040073, 0x7f040074, 0x7f040075,
                0x7f040076, 0x7f040077, 0x7f040211, 0x7f040212,
                0x7f040213, 0x7f040214, 0x7f040216, 0x7f040217,
                0x7f040218, 0x7f040219, 0x7f04022b, 0x7f04026d,
                0x7f040291, 0x7f04029a, 0x7f040306, 0x7f040356,
                0x7f040538, 0x7f04056f
        };

        // The largest array in this group. Two 0x0101-prefixed ids come first, then
        // 0x7f04-prefixed ids with gaps, so an index cannot be computed from an id. For example
        // 0x7f04000f is index 14, but because 0x7f040010 is absent, 0x7f040011 is index 15 rather
        // than 16.
        attrsGroupT = new int[]{
                0x01010057, 0x010100ae,
                0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006,
                0x7f040007, 0x7f040008, 0x7f040009, 0x7f04000a,
                0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e,
                0x7f04000f, 0x7f040011, 0x7f040012, 0x7f040013,
                0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017,
                0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b,
                0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f,
                0x7f040020, 0x7f040021, 0x7f040022, 0x7f040023,
                0x7f040029, 0x7f040057, 0x7f040058, 0x7f040059,
                0x7f04005a, 0x7f040071, 0x7f0400b3, 0x7f0400c8,
                0x7f0400c9, 0x7f0400ca, 0x7f0400cb, 0x7f0400cc,
                0x7f0400d5, 0x7f0400d6, 0x7f04011f, 0x7f04012a,
                0x7f040162, 0x7f040163, 0x7f040164, 0x7f040166,
                0x7f040167, 0x7f040168, 0x7f040169, 0x7f040182,
                0x7f040184, 0x7f04019a, 0x7f0401bf, 0x7f0401f9,
                0x7f0401fe, 0x7f0401ff, 0x7f040207, 0x7f04020c,
                0x7f04021e, 0x7f04021f, 0x7f040223, 0x7f040224,
                0x7f040226, 0x7f0402b7, 0x7f0402ca, 0x7f040359,
                0x7f04035a, 0x7f04035b, 0x7f04035c, 0x7f04035f,
                0x7f040360, 0x7f040361, 0x7f040362, 0x7f040363,
                0x7f040364, 0x7f040365, 0x7f040366, 0x7f040367,
                0x7f04043c, 0x7f04043d, 0x7f04043e, 0x7f040459,
                0x7f04045b, 0x7f040475, 0x7f040477, 0x7f040478,
                0x7f040479, 0x7f040494, 0x7f040499, 0x7f04049b,
                0x7f04049c, 0x7f0404d7, 0x7f0404d8, 0x7f040512,
                0x7f04054f, 0x7f040551, 0x7f040552, 0x7f040553,
                0x7f040555, 0x7f040556, 0x7f040557, 0x7f040558,
                0x7f040563, 0x7f040564, 0x7f0405a7, 0x7f0405a8,
                0x7f0405aa, 0x7f0405ab, 0x7f0405db, 0x7f0405ea,
                0x7f0405eb, 0x7f0405ec, 0x7f0405ed, 0x7f0405ee,
                0x7f0405ef, 0x7f0405f0, 0x7f0405f1, 0x7f0405f2,
                0x7f0405f3
        };

        // A single id; only index 0 is valid.
        attrsGroupU = new int[]{0x7f040041};

        // 14 ids, every one of which is also in attrsGroupW. Positions shift between them, though:
        // 0x7f04003d is index 5 here but 6 in attrsGroupW, because attrsGroupW also holds
        // 0x7f040038 before it.
        attrsGroupV = new int[]{
                0x7f040030, 0x7f040031, 0x7f040035, 0x7f040036,
                0x7f040037, 0x7f04003d, 0x7f04003e, 0x7f040042,
                0x7f040043, 0x7f040044, 0x7f040045, 0x7f040046,
                0x7f040053, 0x7f040054
        };

        // 23 ids: the 14 of attrsGroupV plus nine more placed among them in ascending order.
        attrsGroupW = new int[]{
                0x7f040030, 0x7f040031, 0x7f040035, 0x7f040036,
                0x7f040037, 0x7f040038, 0x7f04003d, 0x7f04003e,
                0x7f040040, 0x7f040042, 0x7f040043, 0x7f040044,
                0x7f040045, 0x7f040046, 0x7f040048, 0x7f040049,
                0x7f04004a, 0x7f04004b, 0x7f04004c, 0x7f04004e,
                0x7f040052, 0x7f040053, 0x7f040054
        };

        // 30 ids, all of them also in attrsGroupZ, which adds four more. For example 0x7f040033 is
        // index 2 here but 3 there, because attrsGroupZ also holds 0x7f040032.
        attrsGroupX = new int[]{
                0x7f040030, 0x7f040031, 0x7f040033, 0x7f040036,
                0x7f040037, 0x7f040038, 0x7f040039, 0x7f04003a,
                0x7f04003b, 0x7f04003c, 0x7f04003d, 0x7f04003e,
                0x7f04003f, 0x7f040040, 0x7f040041, 0x7f040042,
                0x7f040043, 0x7f040044, 0x7f040045, 0x7f040046,
                0x7f040047, 0x7f04004c, 0x7f04004e, 0x7f040050,
                0x7f040051, 0x7f040052, 0x7f040053, 0x7f040054,
                0x7f040055, 0x7f040056
        };

        // 26 ids. Unlike attrsGroupX, this one includes ids such as 0x7f040048 that attrsGroupZ
        // lacks, so it is not a subset of attrsGroupZ.
        attrsGroupY = new int[]{
                0x7f040030, 0x7f040031, 0x7f040032, 0x7f040035,
                0x7f040036, 0x7f040037, 0x7f040038, 0x7f04003d,
                0x7f04003e, 0x7f040040, 0x7f040042, 0x7f040043,
                0x7f040044, 0x7f040045, 0x7f040046, 0x7f040048,
                0x7f040049, 0x7f04004a, 0x7f04004b, 0x7f04004c,
                0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040052,
                0x7f040053, 0x7f040054
        };

        // 34 ids, the most of the 0x7f040030-range arrays: attrsGroupX plus 0x7f040032,
        // 0x7f040035, 0x7f04004d and 0x7f04004f.
        attrsGroupZ = new int[]{
                0x7f040030, 0x7f040031, 0x7f040032, 0x7f040033,
                0x7f040035, 0x7f040036, 0x7f040037, 0x7f040038,
                0x7f040039, 0x7f04003a, 0x7f04003b, 0x7f04003c,
                0x7f04003d, 0x7f04003e, 0x7f04003f, 0x7f040040,
                0x7f040041, 0x7f040042, 0x7f040043, 0x7f040044,
                0x7f040045, 0x7f040046, 0x7f040047, 0x7f04004c,
                0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040050,
                0x7f040051, 0x7f040052, 0x7f040053, 0x7f040054,
                0x7f040055, 0x7f040056
        };

        // Two ids: one 0x0101-prefixed and one 0x7f04-prefixed.
        attrsGroupUpperA = new int[]{0x0101030e, 0x7f04049b};

        // 27 ids. The middle run from 0x7f040085 to 0x7f040095 skips 0x7f04008a, so indices after
        // that point are one less than a simple offset would give.
        attrsGroupUpperB = new int[]{
                0x7f04006f, 0x7f04007b, 0x7f040085, 0x7f040086,
                0x7f040087, 0x7f040088, 0x7f040089, 0x7f04008b,
                0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f04008f,
                0x7f040090, 0x7f040091, 0x7f040092, 0x7f040093,
                0x7f040094, 0x7f040095, 0x7f0402b9, 0x7f0402ba,
                0x7f040305, 0x7f0403b8, 0x7f0403bd, 0x7f040425,
                0x7f040427, 0x7f0405d9, 0x7f0405da
        };

        attrsGroupUpperC = new int[]{
                0x01010139, 0x7f0402ae, 0x7f0402d1, 0x7f0402d6,
                0x7f0403e0, 0x7f0404ae, 0x7f0404b0, 0x7f0405b5,
                0x7f0405b8, 0x7f0405bf
        };

        // 17 ids. This is one of many arrays that contain 0x7f040227, here at index 2.
        attrsGroupUpperD = new int[]{
                0x7f04002e, 0x7f040083, 0x7f040227, 0x7f04025d,
                0x7f04025e, 0x7f04025f, 0x7f040260, 0x7f040261,
                0x7f040262, 0x7f040263, 0x7f0402b2, 0x7f0403da,
                0x7f04041c, 0x7f040434, 0x7f040436, 0x7f040437,
                0x7f040483
        };

        // Five ids. Its last two are the pair held by attrsGroupD1 (0x7f0404a0 and 0x7f0404a8),
        // here at indices 3 and 4.
        attrsGroupUpperE = new int[]{0x01010140, 0x7f0401a6, 0x7f0402e3, 0x7f0404a0, 0x7f0404a8};

        // 24 ids: three 0x0101-prefixed ids at indices 0 to 2, then 21 0x7f04-prefixed ids. The
        // 0x7f0404a0 and 0x7f0404a8 pair sits at 21 and 22 here, not at the end.
        attrsGroupUpperF = new int[]{
                0x0101011f, 0x01010120, 0x01010440,
                0x7f040083, 0x7f0400a5, 0x7f0400a6, 0x7f0400a7,
                0x7f0400a8, 0x7f0400a9, 0x7f0400ab, 0x7f0400ac,
                0x7f0400ad, 0x7f0400ae, 0x7f0402a2, 0x7f040383,
                0x7f040384, 0x7f040385, 0x7f040434, 0x7f040436,
                0x7f040437, 0x7f04043b, 0x7f0404a0, 0x7f0404a8,
                0x7f0404ad
        };

        // A single id; only index 0 is valid.
        attrsGroupUpperG = new int[]{0x7f04005e};

        attrsGroupUpperH = new int[]{0x7f040474, 0x7f0404ab};

        attrsGroupUpperI = new int[]{
                0x0101013f, 0x01010140, 0x7f0400d9, 0x7f0400da,
                0x7f0400db, 0x7f0400dd, 0x7f0400de, 0x7f0400df,
                0x7f0401b6, 0x7f0401b7, 0x7f0401b9, 0x7f0401ba,
                0x7f0401bc
        };

        // Eleven consecutive ids from 0x7f0400e1 to 0x7f0400eb, so here the index is the id minus
        // 0x7f0400e1; 0x7f0400e8 is index 7.
        attrsGroupUpperJ = new int[]{
                0x7f0400e1, 0x7f0400e2, 0x7f0400e3, 0x7f0400e4,
                0x7f0400e5, 0x7f0400e6, 0x7f0400e7, 0x7f0400e8,
                0x7f0400e9, 0x7f0400ea, 0x7f0400eb
        };

        // 27 ids with several gaps. Ids such as 0x7f0400f6 and 0x7f040100 also appear in
        // attrsGroupUpperM, where they sit at different indices.
        attrsGroupUpperK = new int[]{
                0x7f0400ec, 0x7f0400ed, 0x7f0400ee, 0x7f0400ef,
                0x7f0400f0, 0x7f0400f1, 0x7f0400f2, 0x7f0400f6,
                0x7f0400f9, 0x7f0400fa, 0x7f0400fb, 0x7f0400fc,
                0x7f040100, 0x7f040105, 0x7f040108, 0x7f040109,
                0x7f04010a, 0x7f04010c, 0x7f04010d, 0x7f04010e,
                0x7f04010f, 0x7f040110, 0x7f040111, 0x7f040112,
                0x7f040114, 0x7f040115, 0x7f040116
        };

        // Six ids, whose values fall within the same range as attrsGroupUpperK and
        // attrsGroupUpperM.
        attrsGroupUpperL = new int[]{0x7f0400f4, 0x7f0400f5, 0x7f0400f7, 0x7f0400f8, 0x7f0400ff, 0x7f040118};

        // 20 ids that overlap attrsGroupUpperK. Here 0x7f0400f6 is index 1, while in
        // attrsGroupUpperK it is index 7.
        attrsGroupUpperM = new int[]{
                0x7f0400f3, 0x7f0400f6, 0x7f0400f9, 0x7f0400fa,
                0x7f040100, 0x7f040102, 0x7f040103, 0x7f040104,
                0x7f040106, 0x7f040108, 0x7f040109, 0x7f04010a,
                0x7f04010b, 0x7f04010c, 0x7f040113, 0x7f040114,
                0x7f040115, 0x7f040116, 0x7f040117, 0x7f040118
        };

        // Six ids. attrsGroupU2 and attrsGroupV2 hold these same six but insert 0x0101036b and
        // 0x0101036c after index 2, so 0x7f040203 is index 3 here and 5 there.
        attrsGroupUpperN = new int[]{
                0x010101ef, 0x010101f0, 0x010101f1,
                0x7f040203, 0x7f04050c, 0x7f04050d
        };

        // Four ids: one 0x0101-prefixed id followed by three consecutive ids from 0x7f04011c.
        attrsGroupUpperO = new int[]{0x01010108, 0x7f04011c, 0x7f04011d, 0x7f04011e};

        // Seven 0x0101-prefixed ids fill indices 0 to 6, and the 0x7f04-prefixed ids follow from
        // index 7, with 0x7f040122 first.
        attrsGroupUpperP = new int[]{
                0x01010034, 0x01010095, 0x01010098, 0x010100ab,
                0x0101011f, 0x0101014f, 0x010101e5, 0x7f040122,
                0x7f040123, 0x7f040127, 0x7f040128, 0x7f04012b,
                0x7f04012c, 0x7f04012d, 0x7f04012f, 0x7f040130,
                0x7f040131, 0x7f040132, 0x7f040133, 0x7f040134,
                0x7f040135, 0x7f04013a, 0x7f04013b, 0x7f04013c,
                0x7f04013e, 0x7f04014e, 0x7f04014f, 0x7f040150,
                0x7f040151, 0x7f040152, 0x7f040153, 0x7f040154,
                0x7f040239, 0x7f0402af, 0x7f0402bd, 0x7f0402c2,
                0x7f040486, 0x7f0404a0, 0x7f0404a8, 0x7f0404b3,
                0x7f040565, 0x7f040574
        };

        attrsGroupUpperQ = new int[]{
                0x7f040121, 0x7f040136, 0x7f040137, 0x7f040138,
                0x7f04049d, 0x7f0404cd, 0x7f0404cf
        };

        attrsGroupUpperR = new int[]{0x7f0402d2, 0x7f0402d4, 0x7f0402d5};

        attrsGroupUpperS = new int[]{0x7f04014a, 0x7f04014d};

        attrsGroupUpperT = new int[]{
                0x7f04014b, 0x7f0403a2, 0x7f04049e
        };

        attrsGroupUpperU = new int[]{
                0x7f040159, 0x7f04015a, 0x7f04015b, 0x7f0401bd,
                0x7f04024b, 0x7f04024c, 0x7f04024d, 0x7f04024e,
                0x7f04024f, 0x7f040250, 0x7f040251, 0x7f040252,
                0x7f04025c, 0x7f04029c, 0x7f0403bc, 0x7f04048e,
                0x7f040490, 0x7f0404f9, 0x7f040596, 0x7f040598,
                0x7f040599, 0x7f0405a0, 0x7f0405a3, 0x7f0405a6
        };

        attrsGroupUpperV = new int[]{0x7f040310, 0x7f040311};

        attrsGroupUpperW = new int[]{
                0x010101a5, 0x0101031f, 0x01010647, 0x7f04005f,
                0x7f040301
        };

        attrsGroupUpperX = new int[]{
                0x01010107, 0x7f0400cd, 0x7f0400d7, 0x7f0400d8
        };

        attrsGroupUpperY = new int[]{
                0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5,
                0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f,
                0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320,
                0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325,
                0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6,
                0x010103fa, 0x01010440, 0x7f040063, 0x7f040066, 0x7f0400a0,
                0x7f0400a1, 0x7f0400a2, 0x7f04011a, 0x7f0401ab, 0x7f0401ac,
                0x7f040210, 0x7f04027d, 0x7f04027e, 0x7f04027f, 0x7f040280,
                0x7f040281, 0x7f040282, 0x7f040283, 0x7f040284, 0x7f040285,
                0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289, 0x7f04028b,
                0x7f04028c, 0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f0402a5,
                0x7f040312, 0x7f040313, 0x7f040314, 0x7f040315, 0x7f040316,
                0x7f040317, 0x7f040318, 0x7f040319, 0x7f04031a, 0x7f04031b,
                0x7f04031c, 0x7f04031d, 0x7f04031e, 0x7f04031f, 0x7f040320,
                0x7f040321, 0x7f040322, 0x7f040323, 0x7f040324, 0x7f040325,
                0x7f040326, 0x7f040327, 0x7f040328, 0x7f040329, 0x7f04032a,
                0x7f04032b, 0x7f04032c, 0x7f04032d, 0x7f04032e, 0x7f04032f,
                0x7f040330, 0x7f040331, 0x7f040332, 0x7f040333, 0x7f040334,
                0x7f040335, 0x7f040336, 0x7f040337, 0x7f040338, 0x7f040339,
                0x7f04033a, 0x7f04033b, 0x7f04033c, 0x7f04033d, 0x7f04033e,
                0x7f04033f, 0x7f040341, 0x7f040342, 0x7f040343, 0x7f040344,
                0x7f040345, 0x7f040346, 0x7f040347, 0x7f040348, 0x7f040349,
                0x7f04034c, 0x7f040351, 0x7f040412, 0x7f040413, 0x7f040444,
                0x7f04044c, 0x7f040452, 0x7f04046f, 0x7f040470, 0x7f040471,
                0x7f0405c2, 0x7f0405c4, 0x7f0405c6, 0x7f0405e0
        };

        attrsGroupUpperZ = new int[]{
                0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8,
                0x010100d9, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f6,
                0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f,
                0x01010120, 0x0101013f, 0x01010140, 0x010103b3, 0x010103b4,
                0x010103b5, 0x010103b6, 0x01010440, 0x0101053b, 0x0101053c,
                0x7f0400a0, 0x7f0400a1, 0x7f0400a2, 0x7f04011a, 0x7f040142,
                0x7f040143, 0x7f040144, 0x7f040145, 0x7f040146, 0x7f0401a8,
                0x7f0401ab, 0x7f0401ac, 0x7f04027d, 0x7f04027e, 0x7f04027f,
                0x7f040280, 0x7f040281, 0x7f040282, 0x7f040283, 0x7f040284,
                0x7f040285, 0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289,
                0x7f04028b, 0x7f04028c, 0x7f04028d, 0x7f04028e, 0x7f04028f,
                0x7f0402a5, 0x7f04030a, 0x7f040312, 0x7f040313, 0x7f040314,
                0x7f040315, 0x7f040316, 0x7f040317, 0x7f040318, 0x7f040319,
                0x7f04031a, 0x7f04031b, 0x7f04031c, 0x7f04031d, 0x7f04031e,
                0x7f04031f, 0x7f040320, 0x7f040321, 0x7f040322, 0x7f040323,
                0x7f040324, 0x7f040325, 0x7f040326, 0x7f040327, 0x7f040328,
                0x7f040329, 0x7f04032a, 0x7f04032b, 0x7f04032c, 0x7f04032d,
                0x7f04032e, 0x7f04032f, 0x7f040330, 0x7f040331, 0x7f040332,
                0x7f040333, 0x7f040334, 0x7f040335, 0x7f040336, 0x7f040337,
                0x7f040338, 0x7f040339, 0x7f04033a, 0x7f04033b, 0x7f04033c,
                0x7f04033d, 0x7f04033e, 0x7f04033f, 0x7f040341, 0x7f040342,
                0x7f040343, 0x7f040344, 0x7f040345, 0x7f040346, 0x7f040347,
                0x7f040348, 0x7f040349, 0x7f04034c, 0x7f04034d, 0x7f040351
        };

        // Four consecutive ids from 0x7f04047a, so the index is the id minus 0x7f04047a.
        attrsGroupA0 = new int[]{0x7f04047a, 0x7f04047b, 0x7f04047c, 0x7f04047d};

        attrsGroupB0 = new int[]{0x7f0401ae, 0x7f040451};

        // Matches attrsGroupUpperY from index 0 to 33 and then diverges: index 34 is 0x7f040210
        // here but 0x7f0401ac there, so indices from 34 on cannot be shared between the two.
        attrsGroupC0 = new int[]{
                0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
                0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
                0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
                0x01010140, 0x0101031f, 0x01010320, 0x01010321,
                0x01010322, 0x01010323, 0x01010324, 0x01010325,
                0x01010326, 0x01010327, 0x01010328, 0x010103b5,
                0x010103b6, 0x010103fa, 0x01010440, 0x7f040063,
                0x7f040066, 0x7f0400a0, 0x7f0400a1, 0x7f0400a2,
                0x7f04011a, 0x7f0401ab, 0x7f040210, 0x7f04027d,
                0x7f04027e, 0x7f04027f, 0x7f040280, 0x7f040281,
                0x7f040282, 0x7f040283, 0x7f040284, 0x7f040285,
                0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289,
                0x7f04028b, 0x7f04028c, 0x7f04028d, 0x7f04028e,
                0x7f04028f, 0x7f0402a5, 0x7f040312, 0x7f040313,
                0x7f040314, 0x7f040318, 0x7f04031c, 0x7f04031d,
                0x7f04031e, 0x7f040321, 0x7f040322, 0x7f040323,
                0x7f040324, 0x7f040325, 0x7f040326, 0x7f040327,
                0x7f040328, 0x7f040329, 0x7f04032a, 0x7f04032b,
                0x7f04032c, 0x7f04032f, 0x7f040334, 0x7f040335,
                0x7f040338, 0x7f040339, 0x7f04033a, 0x7f04033b,
                0x7f04033c, 0x7f04033d, 0x7f04033e, 0x7f04033f,
                0x7f040341, 0x7f040342, 0x7f040343, 0x7f040344,
                0x7f040345, 0x7f040346, 0x7f040347, 0x7f040348,
                0x7f040349, 0x7f04034c, 0x7f040351, 0x7f040412,
                0x7f040413, 0x7f040414, 0x7f040444, 0x7f04044c,
                0x7f040452, 0x7f04046f, 0x7f040470, 0x7f040471,
                0x7f0405c2, 0x7f0405c4, 0x7f0405c6, 0x7f0405e0
        };

        // Differs from attrsGroupC0 much earlier. It puts 0x010101b5 and 0x010101b6 at indices 13
        // and 14, so 0x0101031f is index 15 here but 13 in attrsGroupC0 and attrsGroupUpperY.
        attrsGroupD0 = new int[]{
                0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
                0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
                0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
                0x01010140, 0x010101b5, 0x010101b6, 0x0101031f,
                0x01010320, 0x01010321, 0x01010322, 0x01010323,
                0x01010324, 0x01010325, 0x01010326, 0x01010327,
                0x01010328, 0x010103b5, 0x010103b6, 0x010103fa,
                0x01010440, 0x7f040063, 0x7f040066, 0x7f0400a0,
                0x7f0400a1, 0x7f0400a2, 0x7f04011a, 0x7f0401a7,
                0x7f0401ab, 0x7f0401ac, 0x7f0401f7, 0x7f040210,
                0x7f04027d, 0x7f04027e, 0x7f04027f, 0x7f040280,
                0x7f040281, 0x7f040282, 0x7f040283, 0x7f040284,
                0x7f040285, 0x7f040286, 0x7f040287, 0x7f040288,
                0x7f040289, 0x7f04028b, 0x7f04028c, 0x7f04028d,
                0x7f04028e, 0x7f04028f, 0x7f0402a5, 0x7f040312,
                0x7f040313, 0x7f040314, 0x7f040315, 0x7f040316,
                0x7f040317, 0x7f040318, 0x7f040319, 0x7f04031a,
                0x7f04031b, 0x7f04031c, 0x7f04031d, 0x7f04031e,
                0x7f04031f, 0x7f040320, 0x7f040321, 0x7f040322,
                0x7f040323, 0x7f040325, 0x7f040326, 0x7f040327,
                0x7f040328, 0x7f040329, 0x7f04032a, 0x7f04032b,
                0x7f04032c, 0x7f04032d, 0x7f04032e, 0x7f04032f,
                0x7f040330, 0x7f040331, 0x7f040332, 0x7f040333,
                0x7f040334, 0x7f040335, 0x7f040336, 0x7f040337,
                0x7f040338, 0x7f040339, 0x7f04033a, 0x7f04033c,
                0x7f04033d, 0x7f04033e, 0x7f04033f, 0x7f040341,
                0x7f040342, 0x7f040343, 0x7f040344, 0x7f040345,
                0x7f040346, 0x7f040347, 0x7f040348, 0x7f040349,
                0x7f04034c, 0x7f040351, 0x7f040412, 0x7f040413,
                0x7f040444, 0x7f04044c, 0x7f040452, 0x7f040471,
                0x7f0405c4, 0x7f0405c6
        };

        // Two ids; valid indices are 0 and 1 only.
        attrsGroupE0 = new int[]{0x7f040300, 0x7f0404f7};

        // Seven ids, starting with the single id of attrsGroupB at index 0.
        attrsGroupF0 = new int[]{
                0x010100b3, 0x7f04030d, 0x7f04030e, 0x7f04030f,
                0x7f040340, 0x7f04034a, 0x7f04034b
        };

        attrsGroupG0 = new int[]{0x7f0401d5, 0x7f0401d6, 0x7f0401d7};

        attrsGroupH0 = new int[]{
                0x7f04006e, 0x7f0401dd, 0x7f0401de, 0x7f0401df,
                0x7f0401e0, 0x7f0401e1, 0x7f0401e2, 0x7f0401e4,
                0x7f0401e5, 0x7f0401e6, 0x7f0403dc
        };

        attrsGroupI0 = new int[]{0x7f0400fd, 0x7f040101, 0x7f040107};

        attrsGroupJ0 = new int[]{
                0x010101f2, 0x010101f3, 0x010101f4, 0x010101f5,
                0x010101f6, 0x010101f7, 0x7f0401fa, 0x7f0401fb,
                0x7f0401fc, 0x7f040200, 0x7f040420, 0x7f04045c
        };

        attrsGroupK0 = new int[]{
                0x7f04006c, 0x7f04006d, 0x7f04009f, 0x7f040161,
                0x7f040215, 0x7f0402a1, 0x7f0404d6, 0x7f04057a
        };

        // A single id, 0x7f040227, the id that recurs most across these arrays; here it is index
        // 0.
        attrsGroupL0 = new int[]{0x7f040227};

        // Its only id is also the last entry, index 4, of attrsGroupL0_upper's neighbour
        // attrsGroupO0_upper.
        attrsGroupM0 = new int[]{0x7f0405d7};

        // Seven ids, with 0x7f040227 at index 1.
        attrsGroupN0 = new int[]{
                0x7f040158, 0x7f040227, 0x7f040253, 0x7f040254,
                0x7f0402af, 0x7f0404b3, 0x7f0404b8
        };

        // Two consecutive ids. attrsGroupQ0 holds just the first of them.
        attrsGroupO0 = new int[]{0x7f0400a3, 0x7f0400a4};

        attrsGroupP0 = new int[]{
                0x0101000e, 0x7f040083, 0x7f040084, 0x7f0400b2,
                0x7f040227, 0x7f040239, 0x7f040264, 0x7f040265,
                0x7f0402af, 0x7f0402bb, 0x7f0403bb, 0x7f04046b,
                0x7f040486, 0x7f0404a0, 0x7f0404a8, 0x7f0404b3,
                0x7f0405d4
        };

        // Holds only index 0 of attrsGroupO0, as a separate one-element array.
        attrsGroupQ0 = new int[]{0x7f0400a3};

        attrsGroupR0 = new int[]{0x7f0402f4, 0x7f040357};

        attrsGroupS0 = new int[]{
                0x7f040292, 0x7f040293, 0x7f040294, 0x7f040295,
                0x7f040296, 0x7f040297, 0x7f040298
        };

        attrsGroupT0 = new int[]{
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
                0x01010570, 0x7f040290, 0x7f040299, 0x7f04029a,
                0x7f04029b, 0x7f0405cb
        };

        // Three ids: two 0x0101-prefixed and one 0x7f04-prefixed.
        attrsGroupU0 = new int[]{0x01010109, 0x01010200, 0x7f04029e};

        // Three ids. attrsGroupW0 below drops the middle one, so 0x010100d1 is index 2 here and
        // index 1 there.
        attrsGroupV0 = new int[]{0x01010003, 0x010100d0, 0x010100d1};

        attrsGroupW0 = new int[]{0x01010003, 0x010100d1};

        attrsGroupX0 = new int[]{
                0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
                0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
                0x01010510, 0x01010511, 0x01010512, 0x01010513
        };

        // Two ids. 0x010101a5 is index 0 here, index 0 of attrsGroupUpperW, and index 2 of
        // attrsGroupX1.
        attrsGroupY0 = new int[]{0x010101a5, 0x01010514};

        attrsGroupZ0 = new int[]{
                0x7f040061, 0x7f0400af, 0x7f0400c7, 0x7f0401be,
                0x7f0401d8, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd,
                0x7f0402ce, 0x7f040432, 0x7f040488, 0x7f040489,
                0x7f04048b, 0x7f0405e2
        };

        // Eight ids, several of which also appear near the end of attrsGroupUpperF.
        attrsGroupUpperA0 = new int[]{
                0x7f040383, 0x7f040384, 0x7f040385, 0x7f040434,
                0x7f040436, 0x7f040437, 0x7f040439, 0x7f04043b
        };

        // 19 ids. attrsGroupUpperG2 lacks the leading 0x0101031f, so 0x01010320 is index 1 here
        // but index 0 there.
        attrsGroupUpperB0 = new int[]{
                0x0101031f, 0x01010320, 0x01010321, 0x01010322,
                0x01010323, 0x01010324, 0x01010325, 0x01010326,
                0x01010327, 0x01010328, 0x010103fa, 0x01010440,
                0x7f0401dc, 0x7f0402a0, 0x7f040412, 0x7f040414,
                0x7f0405c2, 0x7f0405c4, 0x7f0405c6
        };

        // 21 ids. Indices 0 to 15 match attrsGroupUpperH0; after that this array runs 0x7f0405e4
        // to 0x7f0405e8 while that one runs 0x7f0405e3 to 0x7f0405e7, so 0x7f0405e4 is index 16
        // here and 17 there.
        attrsGroupUpperC0 = new int[]{
                0x0101031f, 0x01010322, 0x01010323, 0x01010324,
                0x01010325, 0x01010326, 0x01010327, 0x01010328,
                0x010103fa, 0x01010440, 0x7f0401dc, 0x7f0402a0,
                0x7f040412, 0x7f040414, 0x7f0405c4, 0x7f0405c6,
                0x7f0405e4, 0x7f0405e5, 0x7f0405e6, 0x7f0405e7,
                0x7f0405e8
        };

        // Three more zero-length arrays, each a distinct object, with the same rules as
        // attrsEmpty.
        attrsEmptyD0 = new int[]{};
        attrsEmptyE0 = new int[]{};
        attrsEmptyF0 = new int[]{};

        // Twelve 0x7f04-prefixed ids, several of them shared with attrsGroupUpperB0 and
        // attrsGroupUpperC0, such as 0x7f0401dc and 0x7f0402a0.
        attrsGroupUpperG0 = new int[]{
                0x7f0401dc, 0x7f040210, 0x7f0402a0, 0x7f0402fe,
                0x7f040414, 0x7f040444, 0x7f040446, 0x7f040447,
                0x7f040448, 0x7f040449, 0x7f0404d0, 0x7f0405c4
        };

        // Same length of 21 as attrsGroupUpperC0 and the same first 16 entries; only the
        // 0x7f0405e3 to 0x7f0405e7 tail differs.
        attrsGroupUpperH0 = new int[]{
                0x0101031f, 0x01010322, 0x01010323, 0x01010324,
                0x01010325, 0x01010326, 0x01010327, 0x01010328,
                0x010103fa, 0x01010440, 0x7f0401dc, 0x7f0402a0,
                0x7f040412, 0x7f040414, 0x7f0405c4, 0x7f0405c6,
                0x7f0405e3, 0x7f0405e4, 0x7f0405e5, 0x7f0405e6,
                0x7f0405e7
        };

        // 13 ids, all 0x7f04-prefixed.
        attrsGroupUpperI0 = new int[]{
                0x7f0402a0, 0x7f040414, 0x7f040415, 0x7f040416,
                0x7f040428, 0x7f04042a, 0x7f04042b, 0x7f0405c8,
                0x7f0405c9, 0x7f0405ca, 0x7f0405dd, 0x7f0405de,
                0x7f0405df
        };

        // Begins with 0x010100c4 like attrsGroupUpperY, attrsGroupUpperZ, attrsGroupC0 and
        // attrsGroupD0, but it omits many of their 0x0101-prefixed ids, so their positions after
        // index 0 do not line up.
        attrsGroupUpperJ0 = new int[]{
                0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7,
                0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5,
                0x010103b6, 0x7f0400a0, 0x7f0400a1, 0x7f0400a2,
                0x7f04011a, 0x7f0401ab, 0x7f0401ac, 0x7f0402a5,
                0x7f040312, 0x7f040313, 0x7f040314, 0x7f040315,
                0x7f040316, 0x7f040317, 0x7f040318, 0x7f040319,
                0x7f04031a, 0x7f04031b, 0x7f04031c, 0x7f04031d,
                0x7f04031e, 0x7f04031f, 0x7f040320, 0x7f040321,
                0x7f040322, 0x7f040323, 0x7f040324, 0x7f040325,
                0x7f040326, 0x7f040327, 0x7f040328, 0x7f040329,
                0x7f04032a, 0x7f04032b, 0x7f04032c, 0x7f04032d,
                0x7f04032e, 0x7f04032f, 0x7f040330, 0x7f040331,
                0x7f040332, 0x7f040333, 0x7f040335, 0x7f040336,
                0x7f040337, 0x7f040338, 0x7f040339, 0x7f04033a,
                0x7f04033b, 0x7f04033c, 0x7f04033d, 0x7f04033e,
                0x7f04033f, 0x7f040341, 0x7f040342, 0x7f040343,
                0x7f040344, 0x7f040345, 0x7f040346, 0x7f040347,
                0x7f040348, 0x7f040349, 0x7f04034c, 0x7f040351,
                0x7f0403b9, 0x7f0403bf, 0x7f0403df, 0x7f0403e3
        };

        // Nine ids; 0x010100c4 is index 1 here rather than the index 0 it has in several larger
        // arrays.
        attrsGroupK0_upper = new int[]{
                0x010100af, 0x010100c4, 0x01010126, 0x01010127,
                0x01010128, 0x7f040205, 0x7f04020a, 0x7f0403c7,
                0x7f0404b1
        };

        // Four ids, beginning with attrsGroupB's single id.
        attrsGroupL0_upper = new int[]{0x010100b3, 0x010100f4, 0x010100f5, 0x01010181};

        attrsGroupM0_upper = new int[]{0x7f0402cf, 0x7f0402d3, 0x7f0405be};

        // Two ids; valid indices are 0 and 1 only.
        attrsGroupN0_upper = new int[]{0x010102ac, 0x010102ad};

        // Five ids. The first four equal attrsGroupW1, and the fifth is attrsGroupM0's single id.
        attrsGroupO0_upper = new int[]{0x010100b2, 0x010101f8, 0x7f04023b, 0x7f04023c, 0x7f0405d7};

        // Three ids, all 0x7f04-prefixed.
        attrsGroupP0_upper = new int[]{0x7f04013f, 0x7f0402c8, 0x7f0402c9};

        // 21 consecutive ids from 0x7f04036d to 0x7f040381, so the index is the id minus
        // 0x7f04036d; 0x7f040378 is index 11.
        attrsGroupQ0_upper = new int[]{
                0x7f04036d, 0x7f04036e, 0x7f04036f, 0x7f040370,
                0x7f040371, 0x7f040372, 0x7f040373, 0x7f040374,
                0x7f040375, 0x7f040376, 0x7f040377, 0x7f040378,
                0x7f040379, 0x7f04037a, 0x7f04037b, 0x7f04037c,
                0x7f04037d, 0x7f04037e, 0x7f04037f, 0x7f040380,
                0x7f040381
        };

        // Four consecutive ids from 0x7f04007c followed by 0x7f040083, so the offset rule holds
        // only for indices 0 to 3.
        attrsGroupUpperR0 = new int[]{
                0x7f04007c, 0x7f04007d, 0x7f04007e, 0x7f04007f, 0x7f040083
        };

        // Six consecutive ids from 0x7f040386 to 0x7f04038b; the index is the id minus 0x7f040386.
        attrsGroupUpperS0 = new int[]{
                0x7f040386, 0x7f040387, 0x7f040388, 0x7f040389,
                0x7f04038a, 0x7f04038b
        };

        attrsGroupUpperT0 = new int[]{
                0x01010220, 0x0101048c, 0x7f04021d, 0x7f0404c8,
                0x7f0404c9, 0x7f0404ca, 0x7f0404cb
        };

        attrsGroupUpperU0 = new int[]{
                0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9,
                0x010101ba, 0x010101e5, 0x7f040083, 0x7f040084,
                0x7f0401c8, 0x7f040227, 0x7f0402bc, 0x7f0402be,
                0x7f0402bf, 0x7f0402c0, 0x7f0402c3, 0x7f0402c4,
                0x7f040486, 0x7f0404a0, 0x7f0404a8, 0x7f0404fa,
                0x7f0404fb, 0x7f0405a5
        };

        attrsGroupUpperV0 = new int[]{0x0101000e, 0x7f040120, 0x7f04049d, 0x7f0404cf};

        attrsGroupUpperW0 = new int[]{
                0x0101020d, 0x7f040083, 0x7f0401e9, 0x7f0401ea,
                0x7f0401eb, 0x7f0401ec, 0x7f040423, 0x7f040476,
                0x7f0405f4, 0x7f0405f5, 0x7f0405f6
        };

        attrsGroupUpperX0 = new int[]{
                0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba,
                0x7f0402e1, 0x7f0402ed, 0x7f0402ee, 0x7f0402f5,
                0x7f0402f6, 0x7f0402fb
        };

        attrsGroupUpperY0 = new int[]{
                0x010101e5, 0x7f0400dc, 0x7f040122, 0x7f040124,
                0x7f040125, 0x7f040126, 0x7f040127, 0x7f040486,
                0x7f0404a0, 0x7f0404a8, 0x7f0404f1, 0x7f0404fa,
                0x7f0404fb
        };

        attrsGroupUpperZ0 = new int[]{
                0x01010107, 0x7f0400cd, 0x7f0400cf, 0x7f0400d1,
                0x7f0400d2, 0x7f0400d7, 0x7f040119, 0x7f040129,
                0x7f04023d, 0x7f040244, 0x7f0405d6
        };

        // Two ids; valid indices are 0 and 1 only.
        attrsGroupA1 = new int[]{0x7f0404f2, 0x7f0404f3};

        attrsGroupB1 = new int[]{0x7f040206, 0x7f040208, 0x7f040209, 0x7f04020b, 0x7f040307};

        // Two ids. Both also appear in attrsGroupUpperZ0, at indices 5 and 10, and the second one
        // alone makes up attrsGroupT2.
        attrsGroupC1 = new int[]{0x7f0400d7, 0x7f0405d6};

        // This pair recurs across the arrays, often as the last two entries: attrsGroupUpperE,
        // attrsGroupZ1, attrsGroupF2 and attrsGroupJ2 all end with it.
        attrsGroupD1 = new int[]{0x7f0404a0, 0x7f0404a8};

        attrsGroupE1 = new int[]{
                0x7f04057e, 0x7f04057f, 0x7f040580, 0x7f040581,
                0x7f0405b9, 0x7f0405ba, 0x7f0405bb
        };

        // Three ids. attrsGroupG1 differs only at index 0, so indices 1 and 2 give the same ids in
        // both arrays.
        attrsGroupF1 = new int[]{0x010104b6, 0x0101057f, 0x7f040356};

        attrsGroupG1 = new int[]{0x01010034, 0x0101057f, 0x7f040356};

        attrsGroupH1 = new int[]{0x7f040083, 0x7f04014c, 0x7f0402ff};

        attrsGroupI1 = new int[]{0x7f040369, 0x7f04036b, 0x7f04041c, 0x7f040503, 0x7f040597};

        attrsGroupJ1 = new int[]{0x0101013f, 0x01010140, 0x7f04025a, 0x7f04025b, 0x7f0403cb};

        // Six ids, all 0x0101-prefixed.
        attrsGroupK1 = new int[]{0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0};

        // 23 ids. Thirteen 0x0101-prefixed ids fill indices 0 to 12, and 0x7f04-prefixed ids start
        // at index 13.
        attrsGroupL1 = new int[]{
                0x01010002, 0x0101000e, 0x010100d0,
                0x01010106, 0x01010194, 0x010101de, 0x010101df,
                0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4,
                0x010101e5, 0x0101026f, 0x7f040010,
                0x7f040024, 0x7f040026, 0x7f040060,
                0x7f0401af, 0x7f0402c3, 0x7f0402c4, 0x7f040426,
                0x7f0404af, 0x7f0405ad
        };

        attrsGroupM1 = new int[]{
                0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e,
                0x0101012f, 0x01010130, 0x01010131, 0x7f04046a,
                0x7f0404fc
        };

        // Six consecutive ids from 0x7f0403e4; the index is the id minus 0x7f0403e4.
        attrsGroupN1 = new int[]{0x7f0403e4, 0x7f0403e5, 0x7f0403e6, 0x7f0403e7, 0x7f0403e8, 0x7f0403e9};

        attrsGroupO1 = new int[]{0x7f0403ba, 0x7f0403c0};

        attrsGroupP1 = new int[]{
                0x7f040063, 0x7f040066, 0x7f040210, 0x7f040411,
                0x7f040413, 0x7f040444, 0x7f04046f, 0x7f040470,
                0x7f040471, 0x7f0405c4
        };

        // Eight consecutive ids from 0x7f040407 to 0x7f04040e; the index is the id minus
        // 0x7f040407.
        attrsGroupQ1 = new int[]{
                0x7f040407, 0x7f040408, 0x7f040409, 0x7f04040a,
                0x7f04040b, 0x7f04040c, 0x7f04040d, 0x7f04040e
        };

        attrsGroupR1 = new int[]{0x7f040429, 0x7f04042c};

        // 25 ids. Its first four, from 0x01010095 to 0x01010098, are also the first four of
        // attrsGroupZ2.
        attrsGroupS1 = new int[]{
                0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x010100af,
                0x0101014f, 0x01010164, 0x010103ac, 0x01010535, 0x7f0400b0,
                0x7f0400b1, 0x7f04048c, 0x7f04055e, 0x7f04055f, 0x7f040560,
                0x7f040561, 0x7f040562, 0x7f040570, 0x7f040571, 0x7f040572,
                0x7f040573, 0x7f040575, 0x7f040576, 0x7f040577, 0x7f040578
        };

        attrsGroupT1 = new int[]{0x7f040069, 0x7f0401d9, 0x7f04030a, 0x7f0403ea, 0x7f040412, 0x7f0404b4};

        attrsGroupU1 = new int[]{0x7f0401ed, 0x7f04030b};

        attrsGroupV1 = new int[]{0x7f040535, 0x7f040536, 0x7f040537};

        // The same four ids as indices 0 to 3 of attrsGroupUpperO0, kept as its own shorter array.
        attrsGroupW1 = new int[]{0x010100b2, 0x010101f8, 0x7f04023b, 0x7f04023c};

        attrsGroupX1 = new int[]{0x01010155, 0x01010159, 0x010101a5, 0x7f040382, 0x7f0404a0};

        // The comma after the last id adds no element, so the length is 16.
        attrsGroupY1 = new int[]{
                0x7f040027, 0x7f040083, 0x7f040227,
                0x7f0402df, 0x7f0402e0, 0x7f0402e5, 0x7f0402e6,
                0x7f0402ea, 0x7f0402eb, 0x7f0402ec,
                0x7f0402f8, 0x7f0402f9, 0x7f0402fa,
                0x7f0402fb, 0x7f040304, 0x7f0403d9,
        };

        // Eight ids, ending with the attrsGroupD1 pair at indices 6 and 7.
        attrsGroupZ1 = new int[]{0x7f0402a8, 0x7f0402e8, 0x7f0403db, 0x7f040434, 0x7f040439, 0x7f04043b, 0x7f0404a0, 0x7f0404a8};

        // 36 ids. It starts with attrsGroupB's id and contains 0x7f040227 at index 8.
        attrsGroupUpperA1 = new int[]{
                0x010100b3, 0x010100d4, 0x010100dd, 0x0101011f,
                0x7f0400b5, 0x7f040208, 0x7f040209, 0x7f04021b,
                0x7f040227, 0x7f0402a8, 0x7f0402e0, 0x7f0402e2,
                0x7f0402e4, 0x7f0402e5, 0x7f0402e6, 0x7f0402e7,
                0x7f0402ec, 0x7f0402ed, 0x7f0402ee, 0x7f0402ef,
                0x7f0402f0, 0x7f0402f1, 0x7f0402f2, 0x7f0402f3,
                0x7f0402f7, 0x7f0402f9, 0x7f0402fb, 0x7f0402fc,
                0x7f0403d9, 0x7f0404a0, 0x7f0404a8, 0x7f0404fd,
                0x7f0404fe, 0x7f0404ff, 0x7f040500, 0x7f0405ae
        };

        attrsGroupUpperB1 = new int[]{0x7f040149, 0x7f040533};

        attrsGroupUpperC1 = new int[]{
                0x7f040070, 0x7f04020d, 0x7f04020e, 0x7f04020f,
                0x7f040355, 0x7f0403b5, 0x7f0403be, 0x7f040417,
                0x7f040421, 0x7f04042e, 0x7f040487, 0x7f0404de,
                0x7f0404df, 0x7f0404e0, 0x7f0404e1, 0x7f0404e2,
                0x7f0405b1, 0x7f0405b2, 0x7f0405b3
        };

        attrsGroupUpperD1 = new int[]{0x01010176, 0x010102c9, 0x7f040431};

        attrsGroupUpperE1 = new int[]{0x7f0404ee};

        attrsGroupUpperF1 = new int[]{
                0x01010002, 0x0101000d, 0x0101000e, 0x010100f2,
                0x010101e1,
                0x010101e6, 0x010101e8, 0x010101e9, 0x010101ea,
                0x010101eb, 0x010101ec, 0x010101ed, 0x010101ee,
                0x010102e3, 0x0101055c, 0x01010561, 0x7f04005b,
                0x7f04005d, 0x7f0401f3, 0x7f0401f6, 0x7f04022c,
                0x7f04022e, 0x7f04029f, 0x7f0402bc, 0x7f0402c1,
                0x7f0402de, 0x7f0402fd, 0x7f040309, 0x7f04042f,
                0x7f04044b, 0x7f04049a, 0x7f0404ac, 0x7f0404ce,
                0x7f04050b, 0x7f040596, 0x7f0405e9
        };

        // Holds the same four ids in the same order as attrsGroupUpperH1, but as a separate array,
        // so == between the two fields is false and a change to one is not seen in the other.
        attrsGroupUpperG1 = new int[]{0x010100f2, 0x01010129, 0x0101012a, 0x7f04005c};

        attrsGroupUpperH1 = new int[]{0x010100f2, 0x01010129, 0x0101012a, 0x7f04005c};

        attrsGroupUpperI1 = new int[]{0x010101e7, 0x7f0402d8, 0x7f040430};

        // Four ids. Its last two also appear at the end of attrsGroupUpperJ0.
        attrsGroupUpperJ1 = new int[]{0x0101011f, 0x01010120, 0x7f0403b9, 0x7f0403bf};

        attrsGroupUpperK1 = new int[]{
                0x7f04011b, 0x7f0401fd, 0x7f040220, 0x7f040225,
                0x7f04045d, 0x7f04045e, 0x7f04045f, 0x7f040460,
                0x7f040461, 0x7f040462, 0x7f040463, 0x7f040464,
                0x7f040465, 0x7f040466, 0x7f040498, 0x7f040510, 0x7f040511
        };

        attrsGroupUpperL1 = new int[]{0x010100dc, 0x0101031f, 0x7f040334, 0x7f040412, 0x7f0405e0};

        // A single id, also found at index 1 of attrsGroupUpperT.
        attrsGroupUpperM1 = new int[]{0x7f0403a2};

        attrsGroupUpperN1 = new int[]{0x7f0403e1, 0x7f0405d8};

        attrsGroupUpperO1 = new int[]{0x7f040433, 0x7f04043a};

        attrsGroupUpperP1 = new int[]{0x010100c4, 0x010100eb, 0x010100f1, 0x7f040266,
                0x7f040267, 0x7f040268, 0x7f040269, 0x7f04026a,
                0x7f04030c, 0x7f040485, 0x7f0404d5, 0x7f0404e4};

        attrsGroupUpperQ1 = new int[]{0x7f0401c2};

        attrsGroupUpperR1 = new int[]{0x7f0400ba, 0x7f0400bb, 0x7f0401ce, 0x7f0405af, 0x7f0405b0};

        // Each of these last single-id arrays allows only index 0.
        attrsGroupUpperX1 = new int[]{0x7f0402d9};

        attrsGroupUpperY1 = new int[]{0x7f0400aa};

        // 13 ids, starting with 0x01010034 at index 0; 0x7f040227 is index 6.
        attrsGroupUpperZ1 = new int[]{0x01010034, 0x0101014f, 0x01010150, 0x7f040083, 0x7f0401ee, 0x7f0401f1, 0x7f040227, 0x7f04029d, 0x7f0402b0, 0x7f04041c, 0x7f0404fa, 0x7f0404fb, 0x7f040595};

        // 29 ids, with 0x01010034 at index 0 and 0x7f040083 at index 11.
        attrsGroupA2 = new int[]{
                0x01010034, 0x010100da, 0x0101011f,
                0x0101014f, 0x01010150, 0x01010220,
                0x01010264, 0x7f040064,
                0x7f040065, 0x7f040072, 0x7f040079,
                0x7f040083, 0x7f04014e,
                0x7f04019f, 0x7f0401f0,
                0x7f0402a3, 0x7f0402a8, 0x7f0402b0,
                0x7f0402c5, 0x7f040309, 0x7f040472,
                0x7f040473, 0x7f040491, 0x7f040492,
                0x7f040493, 0x7f040501, 0x7f04050a, 0x7f0405d5,
                0x7f0405e1
        };

        attrsGroupB2 = new int[]{
                0x010100f2, 0x01010136,
                0x7f04002f, 0x7f0403de,
                0x7f040497, 0x7f0404b5,
                0x7f0405d1
        };

        attrsGroupC2 = new int[]{
                0x7f0404b9, 0x7f0404ba, 0x7f0404bb,
                0x7f0404bc, 0x7f0404bd, 0x7f0404be,
                0x7f0404bf, 0x7f0404c0, 0x7f0404c1,
                0x7f0404c2, 0x7f0404c3, 0x7f0404c4,
                0x7f0404c5
        };

        attrsGroupD2 = new int[]{
                0x7f0401c3, 0x7f0401c4, 0x7f0401c5,
                0x7f0401c6, 0x7f0401c7, 0x7f0401c9,
                0x7f0401ca, 0x7f0401cb, 0x7f0401cc,
                0x7f0401cd
        };

        attrsGroupE2 = new int[]{
                0x7f0401b6, 0x7f0401b7, 0x7f0401b8,
                0x7f0401b9, 0x7f0401ba, 0x7f0401bb,
                0x7f0401bc, 0x7f0404a0, 0x7f0404a8,
                0x7f0404fa, 0x7f0404fb
        };

        attrsGroupF2 = new int[]{
                0x0101011f, 0x01010120, 0x01010440,
                0x7f040083, 0x7f0400a5, 0x7f0401c1, 0x7f0404a0, 0x7f0404a8
        };

        attrsGroupG2 = new int[]{0x7f0400d4, 0x7f04018a, 0x7f04048d};

        // 30 ids. Five 0x0101-prefixed ids come first, so the 0x7f04-prefixed ids begin at index
        // 5.
        attrsGroupH2 = new int[]{
                0x0101000e, 0x01010024, 0x01010146, 0x010102de,
                0x010102df, 0x7f0402a6, 0x7f0402a7, 0x7f040302,
                0x7f040303, 0x7f0403e2, 0x7f04057b, 0x7f04057c,
                0x7f04057d, 0x7f040582, 0x7f040583, 0x7f040584,
                0x7f040588, 0x7f040589, 0x7f04058a, 0x7f04058b,
                0x7f04058c, 0x7f040590, 0x7f040591, 0x7f040592,
                0x7f0405b5, 0x7f0405b6, 0x7f0405b7, 0x7f0405bc,
                0x7f0405bd, 0x7f0405be
        };

        attrsGroupI2 = new int[]{
                0x7f0404d2, 0x7f0404d3, 0x7f0404d4
        };

        // The comma after the last id adds no element, so the length is 10; the attrsGroupD1 pair
        // ends it at indices 8 and 9.
        attrsGroupJ2 = new int[]{
                0x0101011f, 0x7f040025,
                0x7f040067, 0x7f040080, 0x7f040083,
                0x7f040084, 0x7f040227, 0x7f0403b6,
                0x7f0404a0, 0x7f0404a8,
        };

        attrsGroupK2 = new int[]{
                0x010100b2, 0x01010176, 0x0101017b,
                0x01010262, 0x7f04045a
        };

        attrsGroupL2 = new int[]{0x7f040201, 0x7f040202};

        // Two ids. 0x7f0401ad here is index 1, and it is index 0 of attrsGroupUpperI2.
        attrsGroupO2 = new int[]{
                0x010100d0, 0x7f0401ad
        };

        // A separate array with the same contents as attrsGroupI.
        attrsGroupP2 = new int[]{
                0x0101011c, 0x01010194, 0x01010195,
                0x01010196, 0x0101030c, 0x0101030d
        };

        // Its only id is index 0 of attrsGroupK and index 1 of attrsGroupJ.
        attrsGroupQ2 = new int[]{
                0x01010199
        };

        attrsGroupR2 = new int[]{
                0x7f0401f2
        };

        attrsGroupS2 = new int[]{
                0x01010124, 0x01010125, 0x01010142,
                0x7f0404b6, 0x7f0404dd, 0x7f04050e, 0x7f04050f,
                0x7f040513, 0x7f040585, 0x7f040586, 0x7f040587,
                0x7f0405b4, 0x7f0405c0, 0x7f0405c1
        };

        // Holds only the second id of attrsGroupC1.
        attrsGroupT2 = new int[]{0x7f0405d6};

        // Ten ids, identical to attrsGroupV2 but a distinct array; these two extend
        // attrsGroupUpperN by 0x0101036b, 0x0101036c, 0x7f040514 and 0x7f040515.
        attrsGroupU2 = new int[]{
                0x010101ef, 0x010101f0, 0x010101f1,
                0x0101036b, 0x0101036c, 0x7f040203,
                0x7f04050c, 0x7f04050d,
                0x7f040514, 0x7f040515
        };

        // A separate copy of attrsGroupU2's ten ids.
        attrsGroupV2 = new int[]{
                0x010101ef, 0x010101f0, 0x010101f1,
                0x0101036b, 0x0101036c, 0x7f040203,
                0x7f04050c, 0x7f04050d,
                0x7f040514, 0x7f040515
        };

        attrsGroupW2 = new int[]{
                0x01010002, 0x010100f2, 0x0101014f
        };

        // 27 ids from 0x7f040516 to 0x7f040532 with 0x7f04052c and 0x7f04052f absent, so the index
        // equals the id minus 0x7f040516 only up to 0x7f04052b, which is index 21; 0x7f04052d is
        // index 22.
        attrsGroupX2 = new int[]{
                0x7f040516, 0x7f040517, 0x7f040518,
                0x7f040519, 0x7f04051a, 0x7f04051b,
                0x7f04051c, 0x7f04051d, 0x7f04051e,
                0x7f04051f, 0x7f040520, 0x7f040521,
                0x7f040522, 0x7f040523, 0x7f040524,
                0x7f040525, 0x7f040526, 0x7f040527,
                0x7f040528, 0x7f040529, 0x7f04052a,
                0x7f04052b, 0x7f04052d,
                0x7f04052e, 0x7f040530, 0x7f040531,
                0x7f040532
        };

        // Four consecutive ids from 0x7f0405cc; the index is the id minus 0x7f0405cc.
        attrsGroupY2 = new int[]{
                0x7f0405cc, 0x7f0405cd, 0x7f0405ce,
                0x7f0405cf
        };

        // 16 ids, ending with the four ids that attrsGroupS holds at indices 16, 17, 20 and 21.
        attrsGroupZ2 = new int[]{
                0x01010095, 0x01010096, 0x01010097,
                0x01010098, 0x0101009a, 0x0101009b,
                0x01010161, 0x01010162, 0x01010163,
                0x01010164, 0x010103ac, 0x01010585,
                0x7f040291, 0x7f04029a, 0x7f040538, 0x7f04056f
        };

        attrsGroupUpperA2 = new int[]{
                0x01010095, 0x01010096, 0x01010097,
                0x0101014f, 0x01010161,
                0x01010162, 0x01010163, 0x01010164,
                0x010103ac, 0x7f0400b0, 0x7f0400b1,
                0x7f040566, 0x7f040570,
                0x7f040571
        };

        // A single id; only index 0 is valid.
        attrsGroupUpperB2 = new int[]{0x7f04056a};

        attrsGroupUpperC2 = new int[]{
                0x0101000e, 0x0101009a, 0x0101011f,
                0x0101013f, 0x01010150, 0x01010157,
                0x0101015a, 0x7f0400bc, 0x7f0400bd,
                0x7f0400be, 0x7f0400bf, 0x7f0400c0,
                0x7f0400c1, 0x7f0400c2, 0x7f0400c3,
                0x7f0400c4, 0x7f0400c5, 0x7f0400c6,
                0x7f0401cf, 0x7f0401d0, 0x7f0401d1,
                0x7f0401d2, 0x7f0401d3, 0x7f0401d4,
                0x7f0401da, 0x7f0401db, 0x7f04022f,
                0x7f040230, 0x7f040231, 0x7f040232,
                0x7f040233, 0x7f040234, 0x7f040235,
                0x7f040236, 0x7f04023e, 0x7f04023f,
                0x7f040240, 0x7f040241, 0x7f040242,
                0x7f040243, 0x7f040245, 0x7f040246,
                0x7f04024a, 0x7f0402aa, 0x7f0402ab,
                0x7f0402ac, 0x7f0402ad, 0x7f0402b3,
                0x7f0402b4, 0x7f0402b5, 0x7f0402b6,
                0x7f04043f, 0x7f040440, 0x7f040441,
                0x7f040442, 0x7f040443, 0x7f04044e,
                0x7f04044f, 0x7f040450, 0x7f040467,
                0x7f040468, 0x7f040469, 0x7f0404a0,
                0x7f0404a8, 0x7f0404e7, 0x7f0404e8,
                0x7f0404e9, 0x7f0404ea, 0x7f0404eb,
                0x7f0404ec, 0x7f0404ed, 0x7f040507,
                0x7f040508, 0x7f040509
        };

        // Three ids, with 0x01010034 at index 0 as in several other arrays.
        attrsGroupUpperD2 = new int[]{
                0x01010034, 0x7f040237, 0x7f040238
        };

        attrsGroupUpperE2 = new int[]{
                0x010100af, 0x01010140, 0x7f0400ce,
                0x7f040156, 0x7f040157, 0x7f0401b0,
                0x7f0401b1, 0x7f0401b2, 0x7f0401b3,
                0x7f0401b4, 0x7f0401b5, 0x7f040368,
                0x7f04036a, 0x7f0403b7, 0x7f0403d9,
                0x7f04041a, 0x7f04041b, 0x7f04045a,
                0x7f040502, 0x7f040504, 0x7f040505,
                0x7f040596, 0x7f04059a,
                0x7f04059b, 0x7f04059c, 0x7f04059d, 0x7f04059e,
                0x7f04059f, 0x7f0405a1, 0x7f0405a2
        };

        // Nine ids, with 0x0101013f at index 4.
        attrsGroupUpperF2 = new int[]{0x01010034, 0x01010098, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f040083, 0x7f0404b2};

        // Twelve ids: attrsGroupUpperB0's run from 0x01010320 to 0x01010440, shifted down by one,
        // then 0x7f0405c2 at index 11.
        attrsGroupUpperG2 = new int[]{
                0x01010320, 0x01010321, 0x01010322,
                0x01010323, 0x01010324, 0x01010325,
                0x01010326, 0x01010327, 0x01010328,
                0x010103fa, 0x01010440, 0x7f0405c2
        };

        attrsGroupUpperH2 = new int[]{
                0x010100d0, 0x7f040078, 0x7f0401a9,
                0x7f0401aa, 0x7f040221, 0x7f04030b,
                0x7f04040f, 0x7f040444, 0x7f0404e5,
                0x7f0405c3, 0x7f0405c5
        };

        // Five ids: 0x7f0401ad, then four consecutive ids from 0x7f04047f.
        attrsGroupUpperI2 = new int[]{
                0x7f0401ad, 0x7f04047f, 0x7f040480, 0x7f040481, 0x7f040482
        };

        attrsGroupUpperJ2 = new int[]{
                0x01010000, 0x010100da, 0x7f040435,
                0x7f040438, 0x7f040579
        };

        attrsGroupUpperK2 = new int[]{
                0x010100d4, 0x7f040083, 0x7f040084
        };

        // Its only id is index 0 of attrsGroupUpperY, attrsGroupUpperZ, attrsGroupC0,
        // attrsGroupD0, attrsGroupUpperJ0 and attrsGroupUpperP1.
        attrsGroupUpperL2 = new int[]{
                0x010100c4
        };

        attrsGroupUpperM2 = new int[]{
                0x010100d0, 0x010100f2, 0x010100f3
        };

        // 15 ids. 0x010100d0 is index 0, as in attrsGroupUpperH2 and attrsGroupUpperM2.
        attrsGroupUpperN2 = new int[]{
                0x010100d0, 0x7f040000, 0x7f040001,
                0x7f040148, 0x7f040221, 0x7f0402c6, 0x7f0402c7,
                0x7f04040f, 0x7f040414, 0x7f04042d, 0x7f040444,
                0x7f04049f, 0x7f0405c3, 0x7f0405d0, 0x7f0405dc
        };

        attrsGroupUpperO2 = new int[]{
                0x7f0405d3
        };

        // Its only id is also index 34 of attrsGroupUpperZ.
        attrsGroupUpperQ2 = new int[]{
                0x7f0401a8
        };
    }
}
