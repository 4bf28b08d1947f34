/*
 * Pairs a message type's full name with its options. DescriptorIntPair compares descriptors by
 * identity, not by name.
 */
package com.dorrorix.multi;

/**
 * A message type.
 */
public class Descriptor {
    public final String fullName;
    public final MessageOptions options;

    public Descriptor(String fullName, MessageOptions options) {
        this.fullName = fullName;
        this.options = options;
    }

    public MessageOptions getOptions() {
        return options;
    }
}
