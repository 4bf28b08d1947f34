/*
 * Reads JSON numbers as Double and writes any Number as a double, carrying JSON null through
 * unchanged in both directions.
 */
package com.dorrorix.multi;

import java.io.IOException;

public class DoubleTypeAdapter extends JsonTypeAdapter {

    @Override
    public Object read(JsonReader reader) {
        // 9 is the reader's null token
        if (reader.peek() != 9) {
            return Double.valueOf(reader.nextDouble());
        }
        // The null token must still be consumed so the reader moves past it.
        reader.nextNull();
        return null;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            writer.nullValue();
        } else {
            writer.value(number.doubleValue());
        }
    }
}
