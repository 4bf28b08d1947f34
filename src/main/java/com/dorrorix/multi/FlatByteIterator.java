package com.dorrorix.multi;

import java.util.NoSuchElementException;

public class FlatByteIterator extends ByteCursorBase
{
    /**
     * Iterator over the segments
     */
    public final SegmentIterator source;

    /**
     * Current segment iterator, or null once all segments are consumed
     */
    public ByteCursor current;

    /**
     * Instantiate a new flat byte iterator.
     *
     * @param that the segmented bytes to iterate
     */
    public FlatByteIterator(
        final SegmentedBytes that)
    {
        // A null second argument is passed to the segment iterator as given.
        source = new SegmentIterator(that, null);
        // Primed eagerly, so hasNext is accurate before the first nextByte call.
        current = getNextSegment();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte nextByte()
    {
        if (current == null)
        {
            throw new NoSuchElementException();
        }
        byte result = current.nextByte();
        // Advancing as soon as a segment is drained keeps current null exactly when no bytes
        // remain.
        if (!current.hasNext())
        {
            current = getNextSegment();
        }
        return result;
    }

    /**
     * Get the next segment.
     *
     * @return the next segment or null if not available
     */
    public final ByteCursor getNextSegment()
    {
        // Empty segments are skipped, so current is null exactly when no bytes remain.
        while (source.hasNext())
        {
            ByteCursor cursor = source.next().iterator();
            if (cursor.hasNext())
            {
                return cursor;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasNext()
    {
        return current != null;
    }
}
