/*
 * Holds arbitrary values by string key; lookup reads one and gives null when it is missing.
 */
package com.dorrorix.multi;

import java.util.HashMap;
import java.util.Map;

public class ExternalSdkAdapter {
    public final Map<String, Object> values = new HashMap<>();

    public static Object lookup(ExternalSdkAdapter adapter, String key) {
        return adapter.values.get(key);
    }
}
