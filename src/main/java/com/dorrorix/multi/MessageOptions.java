/*
 * Per-message-type settings held by a Descriptor. Only the message-set flag exists, and it is
 * fixed at construction.
 */
package com.dorrorix.multi;

public class MessageOptions {
    /** True marks a message-set container. */
    public final boolean messageSetWireFormat;

    public MessageOptions(boolean messageSetWireFormat) {
        this.messageSetWireFormat = messageSetWireFormat;
    }

    public boolean getMessageSetWireFormat() {
        return messageSetWireFormat;
    }
}
