/*
 * Gives access to a text child's TextStyle through its single getter.
 */
package com.dorrorix.multi;

public interface TextChild {
    TextStyle getStyle();
}
