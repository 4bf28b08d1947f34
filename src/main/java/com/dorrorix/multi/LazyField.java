/*
 * A lazily parsed message field, decoded with its prototype's schema.
 */
package com.dorrorix.multi;

import java.io.ByteArrayInputStream;

public class LazyField extends LazyFieldBase {
    public final MessagePrototype prototype;

    public LazyField(MessagePrototype prototype, byte[] pendingData) {
        this.prototype = prototype;
        this.pendingData = pendingData;
    }

    /** Parses the pending bytes on first read. */
    public Object getValue() {
        // Runs at most once: after a parse pendingData is null, so later calls return the stored
        // value. With neither value nor bytes set, the method returns null.
        if (value == null && pendingData != null) {
            value = (MessageLite) new ProtoParserAdapter(prototype)
                    .parseFromInputDefault(new CodedInputStream(new ByteArrayInputStream(pendingData)));
            // Keeps the raw bytes as the serialized form of the value just parsed.
            cachedData = pendingData;
            pendingData = null;
        }
        return value;
    }
}
