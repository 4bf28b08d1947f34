package com.dorrorix.multi;

/**
 * Describes one field, including extension fields. Every property is fixed at construction.
 */
public class FieldDescriptor {
    public final String fullName;
    public final int number;
    public final FieldType type;
    /**
     * checkInitialized reads MessageSchema.required, not this flag. False here does not by itself
     * make a field required.
     */
    public final boolean optional;
    /** The message the field belongs to; for an extension, the message it extends. */
    public final Descriptor containingType;
    public final boolean extension;
    /** The message an extension is declared in, or null. */
    public final Descriptor extensionScope;
    /** The field's message type, or null. */
    public final Descriptor messageType;

    public FieldDescriptor(String fullName, int number, FieldType type, boolean optional, Descriptor containingType,
            boolean extension, Descriptor extensionScope, Descriptor messageType) {
        this.fullName = fullName;
        this.number = number;
        this.type = type;
        this.optional = optional;
        this.containingType = containingType;
        this.extension = extension;
        this.extensionScope = extensionScope;
        this.messageType = messageType;
    }

    public FieldJavaType getJavaType() {
        // The Java type is derived from the field type, e.g. INT64 gives LONG.
        return type.javaType;
    }

    public boolean isExtension() {
        return extension;
    }

    public int getNumber() {
        return number;
    }

    public FieldType getType() {
        return type;
    }

    public boolean isOptional() {
        return optional;
    }

    public Descriptor getExtensionScope() {
        return extensionScope;
    }

    public Descriptor getMessageType() {
        return messageType;
    }
}
