package com.dorrorix.multi;

/**
 * An extension field of ContainingT with values of ValueT; extensionType 1 is a full and 2 a lite
 * extension.
 */
public class Extension<ContainingT, ValueT> {
    public final FieldDescriptor descriptor;
    /**
     * Only the values 1 and 2 have a meaning here.
     */
    public final int extensionType;
    public final MessageLite defaultInstance;

    /**
     * All three values are stored as given and never change.
     */
    public Extension(FieldDescriptor descriptor, int extensionType, MessageLite defaultInstance) {
        this.descriptor = descriptor;
        this.extensionType = extensionType;
        this.defaultInstance = defaultInstance;
    }

    public FieldDescriptor getDescriptor() {
        return descriptor;
    }
}
