package com.dorrorix.multi;

public final class FieldTypeTable {
    private FieldTypeTable() {
    }

    /** The field type whose ordinal is code, or null. */
    public static FieldType getType(int code) {
        FieldType[] types = FieldType.values();
        // Codes follow declaration order, so reordering constants changes the mapping.
        return code >= 0 && code < types.length ? types[code] : null;
    }
}
