/*
 * Decodes wire-format values on request. readTag starts each field, and readField reads its value
 * by wire type 0, 1, 2 or 5: Long for varint and fixed values, byte[] for length-delimited ones.
 * No read takes more bytes than the value needs. readTag returns 0 at end of input, which ends a
 * caller's field loop.
 */
package com.dorrorix.multi;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads protocol-buffer wire format from a stream, byte by byte, so nothing past a message is
 * consumed.
 */
public class CodedInputStream {
    private final InputStream in;

    public CodedInputStream(InputStream in) {
        this.in = in;
    }

    /** The next field's tag, or 0 at the end of the input. */
    int readTag() throws IOException {
        int b = in.read();
        if (b < 0) {
            return 0;
        }
        // A first byte below 0x80 is the whole tag. Otherwise its low seven bits join the varint
        // that follows, e.g. 0x88 0x01 gives 8 | 1 << 7 = 136.
        return (int) (b < 0x80 ? b : (b & 0x7f) | readVarint() << 7);
    }

    long readVarint() throws IOException {
        long result = 0;
        // At most ten bytes are read: a continuation bit still set on the tenth byte raises
        // InvalidProtocolException.
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            result |= (long) (b & 0x7f) << shift;
            if (b < 0x80) {
                return result;
            }
        }
        throw new InvalidProtocolException("Malformed varint");
    }

    Object readField(int wireType) throws IOException {
        switch (wireType) {
            case 0:
                return readVarint();
            case 1:
                return readFixed(8);
            case 2:
                return readBytes((int) readVarint());
            case 5:
                return readFixed(4);
            default:
                throw new InvalidProtocolException("Unsupported wire type " + wireType);
        }
    }

    byte[] readBytes(int size) throws IOException {
        byte[] data = new byte[size];
        new DataInputStream(in).readFully(data);
        return data;
    }

    private long readFixed(int size) throws IOException {
        long result = 0;
        for (int i = 0; i < size; i++) {
            // Little-endian: byte i lands at bit 8*i, so the bytes 01 02 00 00 read as 0x0201.
            result |= (long) readByte() << (8 * i);
        }
        return result;
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            // Unlike readTag, reaching the end of input partway through a value is an error.
            throw new EOFException("Truncated message");
        }
        return b;
    }
}
