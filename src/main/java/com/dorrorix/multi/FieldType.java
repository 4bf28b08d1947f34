/*
 * Each field type carries its Java value kind, e.g. INT64 yields LONG.
 */
package com.dorrorix.multi;

public enum FieldType {
    INT32(FieldJavaType.INT), INT64(FieldJavaType.LONG), STRING(FieldJavaType.STRING), MESSAGE(FieldJavaType.MESSAGE);

    public final FieldJavaType javaType;

    FieldType(FieldJavaType javaType) {
        this.javaType = javaType;
    }
}
