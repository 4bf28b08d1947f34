package com.dorrorix.multi;

/**
 * Int-coded enums: line cap (1 butt, 2 round, 3 square) and line join (1 miter, 2 round, 3 bevel).
 */
public final class EnumHelpers {
    private EnumHelpers() {
    }

    public static int[] lineCapValues() {
        return new int[] {1, 2, 3};
    }

    public static int[] lineJoinValues() {
        return new int[] {1, 2, 3};
    }

    /** The ordinal of a 1-based int-coded value. */
    public static int ordinal(int value) {
        // Example: round cap 2 gives ordinal 1. A value of 0 gives -1.
        return value - 1;
    }
}
