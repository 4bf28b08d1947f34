package com.dorrorix.multi;

/**
 * A message field kept in serialized form until first read.
 */
public class LazyFieldBase {
    /**
     * Stays null until LazyField.getValue parses the pending bytes.
     */
    public MessageLite value;
    /** Bytes not parsed yet. */
    public byte[] pendingData;
    /** Serialized form of value, once known. */
    public byte[] cachedData;
}
