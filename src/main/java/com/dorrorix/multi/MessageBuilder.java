package com.dorrorix.multi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MessageBuilder {
    public final MessageSchema schema;
    public final Map<Integer, Object> fields = new HashMap<>();

    public MessageBuilder(MessageSchema schema) {
        this.schema = schema;
    }

    /** Reads fields until the input ends; a repeated field number keeps its last value. */
    public void mergeFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws IOException {
        for (int tag; (tag = input.readTag()) != 0; ) {
            // The field number is the tag shifted right by 3, and the wire type is its low 3 bits.
            // Example: tag 10 is field 1, type 2.
            fields.put(tag >>> 3, input.readField(tag & 7));
        }
    }

    public ProtoMessage buildPartial() {
        // Copying keeps later merges from changing a message already built.
        return new ProtoMessage(schema, new HashMap<>(fields));
    }
}
