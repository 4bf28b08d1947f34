/*
 * Process-wide static map. ConcurrentHashMap allows concurrent access but refuses null authorities
 * and providers.
 */
package com.dorrorix.multi;

import android.content.ContentProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plugin providers by authority.
 */
public class ProviderRegistry {
    public static Map<String, ContentProvider> providers = new ConcurrentHashMap<>();
}
