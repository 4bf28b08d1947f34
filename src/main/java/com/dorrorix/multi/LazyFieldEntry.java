/*
 * Map entry view over an entry whose value is a LazyField. The key passes through unchanged,
 * getValue resolves the lazy value (null when there is no LazyField), and setValue swaps in a new
 * message.
 */
package com.dorrorix.multi;

import java.util.Map;

public class LazyFieldEntry<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, LazyField> entry;

    public LazyFieldEntry(Map.Entry entry, LazyFieldOwner lazyFieldOwner) {
        this.entry = entry;
    }

    @Override
    public K getKey() {
        return this.entry.getKey();
    }

    @Override
    public Object getValue() {
        LazyField value = this.entry.getValue();
        return value == null ? null : value.getValue();
    }

    @Override
    public Object setValue(Object obj) {
        // Only MessageLite values are stored; the field's pendingData and cachedData are dropped
        // so only the new message remains, and the old message is returned.
        if (obj instanceof MessageLite) {
            LazyFieldBase field = this.entry.getValue();
            MessageLite newValue = (MessageLite) obj;
            MessageLite previous = field.value;
            field.pendingData = null;
            field.cachedData = null;
            field.value = newValue;
            return previous;
        }
        throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
    }
}
