/*
 * Equality needs the very same Descriptor object and an equal number, so two descriptors with the
 * same name still differ.
 */
package com.dorrorix.multi;

/**
 * Map key of a message type (by identity) and a field number.
 */
public class DescriptorIntPair {
    public final Descriptor descriptor;
    public final int number;

    public DescriptorIntPair(Descriptor descriptor, int number) {
        this.descriptor = descriptor;
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DescriptorIntPair)) {
            return false;
        }
        DescriptorIntPair other = (DescriptorIntPair) o;
        return descriptor == other.descriptor && number == other.number;
    }

    @Override
    public int hashCode() {
        // The identity hash keeps hashCode consistent with the == check, e.g. identity hash 2 and
        // number 5 give 131075. Overflow just wraps.
        return System.identityHashCode(descriptor) * 65535 + number;
    }
}
