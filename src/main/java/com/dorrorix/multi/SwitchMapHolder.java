/*
 * Builds three lookup tables at class load that map enum ordinals to small case numbers for switch
 * statements. Each slot is set inside its own try block, so a missing constant leaves only that
 * slot at zero, which a switch treats as no listed case. firstMap is created by its field
 * initializer, which runs before the static block fills it.
 */
package com.dorrorix.multi;

public class SwitchMapHolder {
    /**
     * Sized by lineCapValues; the slots at EnumHelpers.ordinal 1, 2 and 3 receive 1, 2 and 3.
     */
    public static final int[] firstMap = new int[EnumHelpers.lineCapValues().length];
    public static final int[] secondMap;
    public static final int[] alignmentMap;

    static {
        try {
            // Only NoSuchFieldError is caught, so an index past the array length would still fail
            // class initialization.
            firstMap[EnumHelpers.ordinal(1)] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            firstMap[EnumHelpers.ordinal(2)] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            firstMap[EnumHelpers.ordinal(3)] = 3;
        } catch (NoSuchFieldError e) {
        }
        // The same EnumHelpers.ordinal keys as firstMap are used here, but the array is sized by
        // lineJoinValues.
        secondMap = new int[EnumHelpers.lineJoinValues().length];
        try {
            secondMap[EnumHelpers.ordinal(1)] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            secondMap[EnumHelpers.ordinal(2)] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            secondMap[EnumHelpers.ordinal(3)] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Eight Alignment constants get cases 1 to 8; any other constant reads 0. For example,
        // alignmentMap[Alignment.xMaxYMid.ordinal()] holds 5, so a switch on it jumps to case 5.
        alignmentMap = new int[Alignment.values().length];
        try {
            alignmentMap[Alignment.xMidYMin.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignmentMap[Alignment.xMidYMid.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignmentMap[Alignment.xMidYMax.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignmentMap[Alignment.xMaxYMin.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignmentMap[Alignment.xMaxYMid.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignmentMap[Alignment.xMaxYMax.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignmentMap[Alignment.xMinYMid.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignmentMap[Alignment.xMinYMax.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
