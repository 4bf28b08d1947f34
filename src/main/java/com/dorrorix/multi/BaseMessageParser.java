/*
 * Parses protocol-buffer messages from streams. Subclasses supply the decoding through the
 * abstract methods, and both concrete partial parsers route through parseFromInput. The delimited
 * form reads a varint length, copies that many bytes, then parses the copy. Neither checks
 * required fields; checkInitialized does that afterwards.
 */
package com.dorrorix.multi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public abstract class BaseMessageParser {
    /**
     * Shared empty registry for callers that have no extensions to pass.
     */
    public static final ExtensionRegistryLite EMPTY_REGISTRY = ExtensionRegistryLite.EMPTY_REGISTRY_LITE;

    public abstract Object parseFrom(InputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolException;

    public abstract Object parseFromInput(CodedInputStream input, ExtensionRegistryLite extensions);

    public abstract Object parsePartialFrom(InputStream input) throws InvalidProtocolException;

    public abstract Object parseFromInputWithRegistry(CodedInputStream input, ExtensionRegistryLite extensions);

    public abstract Object parseFromInputDefault(CodedInputStream input);

    public abstract Object parsePartialDelimited(InputStream input);

    /** Parses the whole stream without checking required fields. */
    public ProtoMessage parsePartialMessage(InputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolException {
        return (ProtoMessage) parseFromInput(new CodedInputStream(input), extensions);
    }

    public void checkInitialized(ProtoMessage message) {
        // Walks the schema's numbers in order, so required {1, 3} with only field 1 present throws
        // naming 3.
        for (int number : message.schema.required) {
            if (!message.fields.containsKey(number)) {
                throw new IllegalStateException("Message missing required field " + number);
            }
        }
    }

    /** Reads a varint length, then a message of that many bytes, without checking required fields. */
    public Object parsePartialDelimitedMessage(InputStream input, ExtensionRegistryLite extensions) {
        try {
            CodedInputStream in = new CodedInputStream(input);
            byte[] data = in.readBytes((int) in.readVarint());
            // Parsing the in-memory copy keeps the inner parse from reading past the length.
            return parseFromInput(new CodedInputStream(new ByteArrayInputStream(data)), extensions);
        } catch (IOException e) {
            // This method declares no checked exception, so a truncated length or body surfaces
            // unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
