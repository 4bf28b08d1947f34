/*
 * Carries the schema that a lazily parsed field decodes its bytes with.
 */
package com.dorrorix.multi;

public class MessagePrototype {
    public final MessageSchema schema;

    public MessagePrototype(MessageSchema schema) {
        this.schema = schema;
    }
}
