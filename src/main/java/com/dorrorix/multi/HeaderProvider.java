/*
 * Exposes a header map; INSTANCE is built once, when the interface initializes, from a fresh
 * HeaderProviderBuilder's headers wrapped in a LazyHeaderProvider.
 */
package com.dorrorix.multi;

import java.util.Map;

public interface HeaderProvider {
    static HeaderProvider createInstance() {
        HeaderProviderBuilder builder = new HeaderProviderBuilder();
        return new LazyHeaderProvider(builder.headers);
    }

    Map<String, String> getHeaders();

    HeaderProvider INSTANCE = createInstance();
}
