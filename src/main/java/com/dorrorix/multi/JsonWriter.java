package com.dorrorix.multi;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes JSON values to a Writer, separated by commas.
 */
public class JsonWriter {
    private final Writer out;
    /**
     * Set after the first value, so every later value is preceded by a comma.
     */
    private boolean written;

    public JsonWriter(Writer out) {
        this.out = out;
    }

    public void nullValue() throws IOException {
        write("null");
    }

    /** JSON has no NaN or infinity, so those are refused. */
    public void value(double value) throws IOException {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
        }
        // Example: 1.0 is written as "1.0", and 1e20 as "1.0E20".
        write(Double.toString(value));
    }

    private void write(String token) throws IOException {
        if (written) {
            out.write(',');
        }
        out.write(token);
        written = true;
    }
}
