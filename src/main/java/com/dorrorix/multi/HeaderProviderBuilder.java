/*
 * Holds a mutable header map from name to value that starts empty.
 */
package com.dorrorix.multi;

import java.util.HashMap;
import java.util.Map;

public class HeaderProviderBuilder {
    public final Map<String, String> headers = new HashMap<>();
}
