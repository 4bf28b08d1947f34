/*
 * Abstract pair of methods: read turns JSON into an object, and write emits one.
 */
package com.dorrorix.multi;

import java.io.IOException;

public abstract class JsonTypeAdapter {
    public abstract Object read(JsonReader in);

    public abstract void write(JsonWriter out, Object value) throws IOException;
}
