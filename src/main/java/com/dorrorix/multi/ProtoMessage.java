package com.dorrorix.multi;

import java.util.Map;

/**
 * A parsed message: field number to value (Long for varint and fixed fields, byte[] for
 * length-delimited ones).
 */
public class ProtoMessage implements MessageLite {
    public final MessageSchema schema;
    public final Map<Integer, Object> fields;

    public ProtoMessage(MessageSchema schema, Map<Integer, Object> fields) {
        this.schema = schema;
        // The map is kept as passed. MessageBuilder.buildPartial passes a fresh copy.
        this.fields = fields;
    }
}
