package com.dorrorix.multi;

import java.util.NoSuchElementException;

/**
 * A byte sequence kept as a list of segments, any of which may be empty.
 */
public class SegmentedBytes {
    public final byte[][] segments;

    public SegmentedBytes(byte[]... segments) {
        this.segments = segments;
    }

    /** One segment's bytes are walked directly; several are walked through FlatByteIterator. */
    public ByteCursor iterator() {
        // Zero segments also goes to FlatByteIterator.
        if (segments.length != 1) {
            return new FlatByteIterator(this);
        }
        // The captured array is read in place, not copied.
        byte[] bytes = segments[0];
        return new ByteCursorBase() {
            int position;

            @Override
            public byte nextByte() {
                // Going past the end throws NoSuchElementException, as Iterator does.
                if (position >= bytes.length) {
                    throw new NoSuchElementException();
                }
                return bytes[position++];
            }

            @Override
            public boolean hasNext() {
                return position < bytes.length;
            }
        };
    }
}
