package com.dorrorix.multi;

/**
 * Pairs an extension's field descriptor with its message default instance, if any.
 */
public class ExtensionInfo {
    public final FieldDescriptor descriptor;
    /** Null unless the extension is of message type. */
    public final MessageLite defaultInstance;

    /** The third argument is unused. */
    public ExtensionInfo(FieldDescriptor descriptor, MessageLite defaultInstance, Object unused) {
        this.descriptor = descriptor;
        this.defaultInstance = defaultInstance;
    }
}
