package com.dorrorix.multi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a read-only copy of the headers it was built with.
 */
public class LazyHeaderProvider implements HeaderProvider {
    public final Map<String, String> headers;

    public LazyHeaderProvider(Map<String, String> headers) {
        // Copying first means later changes to the caller's map are not seen. The view makes put
        // throw UnsupportedOperationException. A null map throws NullPointerException.
        this.headers = Collections.unmodifiableMap(new HashMap<>(headers));
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
