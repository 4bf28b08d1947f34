package com.dorrorix.multi;

/**
 * Walks bytes one at a time.
 */
public interface ByteCursor {
    /**
     * Check hasNext before each nextByte.
     */
    byte nextByte();

    boolean hasNext();
}
