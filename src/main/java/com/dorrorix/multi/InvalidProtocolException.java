/*
 * Parse failure that extends IOException, so it passes through read methods that declare
 * IOException.
 */
package com.dorrorix.multi;

import java.io.IOException;

public class InvalidProtocolException extends IOException {
    /** What was read before the failure, if known. */
    public ProtoMessage unfinishedMessage;

    public InvalidProtocolException(String message) {
        super(message);
    }

    public InvalidProtocolException(IOException cause) {
        // Keeps both the cause's message and the cause itself.
        super(cause.getMessage(), cause);
    }

    public InvalidProtocolException setUnfinishedMessage(ProtoMessage message) {
        this.unfinishedMessage = message;
        // Returning this lets a throw statement attach the partial message in one expression.
        return this;
    }
}
