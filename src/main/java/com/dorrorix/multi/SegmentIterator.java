package com.dorrorix.multi;

import java.util.NoSuchElementException;

/**
 * Walks the segments of a SegmentedBytes in order, each as a one-segment SegmentedBytes.
 */
public class SegmentIterator {
    public final SegmentedBytes bytes;
    public int index;

    /** The second argument is unused. */
    public SegmentIterator(SegmentedBytes bytes, Object unused) {
        this.bytes = bytes;
    }

    public boolean hasNext() {
        // index only grows, so each segment is returned once.
        return index < bytes.segments.length;
    }

    public SegmentedBytes next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Wraps the same array without copying, so writes through it show in the original.
        return new SegmentedBytes(bytes.segments[index++]);
    }
}
