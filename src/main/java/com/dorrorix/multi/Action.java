/*
 * A single operation with no arguments and no result, run through perform.
 */
package com.dorrorix.multi;

public interface Action {
    void perform();
}
