package com.dorrorix.multi;

/**
 * The shape of a message type: the numbers of its required fields.
 */
public class MessageSchema {
    public final int[] required;

    public MessageSchema(int... required) {
        // No arguments means no required fields, so checkInitialized always passes.
        this.required = required;
    }
}
