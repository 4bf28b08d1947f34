/*
 * Values by string key, with a static getter and a typed read of stored class names.
 */
package com.dorrorix.multi;

import java.util.HashMap;
import java.util.Map;

public class PlatformAdapter {
    public final Map<String, Object> values = new HashMap<>();

    public static Object lookup(PlatformAdapter adapter, String key) {
        return adapter.values.get(key);
    }

    /** The class name stored under key. */
    public String resolveClassName(String key) {
        // Gives null when the key is absent; a value that is not a String fails the cast.
        return (String) values.get(key);
    }
}
