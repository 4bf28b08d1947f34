/*
 * The Java value kinds a field can take; FieldType maps onto these.
 */
package com.dorrorix.multi;

public enum FieldJavaType {
    INT, LONG, STRING, MESSAGE
}
