/*
 * String keys map to arbitrary values; the static lookup reads one and gives null for a missing
 * key.
 */
package com.dorrorix.multi;

import java.util.HashMap;
import java.util.Map;

public class SupplierBridge {
    public final Map<String, Object> values = new HashMap<>();

    public static Object lookup(SupplierBridge adapter, String key) {
        return adapter.values.get(key);
    }
}
