/*
 * Wraps a map-entry iterator, passing hasNext and remove straight through; next hands back entries
 * unchanged, except that an entry whose value is a LazyField comes back wrapped in a
 * LazyFieldEntry.
 */
package com.dorrorix.multi;

import java.util.Iterator;
import java.util.Map;

public class EntryIterator<K> implements Iterator {
    public Iterator<Map.Entry<K, Object>> iterator;

    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    public EntryIterator(Iterator<Map.Entry<K, Object>> iterator) {
        this.iterator = iterator;
    }

    public Object next() {
        Map.Entry<K, Object> entry = this.iterator.next();
        if (entry.getValue() instanceof LazyField) {
            // A new wrapper is built on every call, and its second argument is always null.
            return new LazyFieldEntry<>(entry, null);
        }
        return entry;
    }

    public void remove() {
        this.iterator.remove();
    }
}
