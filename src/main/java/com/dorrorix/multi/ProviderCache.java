package com.dorrorix.multi;

import android.content.ContentProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plugin providers by authority, loaded by ProviderLoader in any mode but 0.
 */
public class ProviderCache {
    /**
     * A concurrent map, so a null authority or provider throws NullPointerException.
     */
    public static Map<String, ContentProvider> providers = new ConcurrentHashMap<>();
}
