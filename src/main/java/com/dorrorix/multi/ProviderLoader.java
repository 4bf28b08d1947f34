/*
 * Creates a plugin's ContentProvider on demand, attaches it to that plugin's context and stores it
 * by authority in a static map. The plugin is found through the uri's "pkg" query parameter. Mode
 * 0 fills ProviderRegistry.providers, and any other mode fills ProviderCache.providers. Any
 * exception skips the store, so the map stays unchanged.
 */
package com.dorrorix.multi;

import android.content.ContentProvider;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.util.Map;

/**
 * 加载插件provider到缓存
 */
public final class ProviderLoader implements Runnable {
    public final Uri uri;
    public final String authority;
    public final ProviderInfo providerInfo;
    public final PluginHost host;
    /**
     * Chooses the target map in run: 0 uses the registry, and every other value, negative
     * included, uses the cache.
     */
    public final int mode;

    public ProviderLoader(PluginHost host, Uri uri, ProviderInfo providerInfo, String authority, int mode) {
        this.mode = mode;
        this.host = host;
        this.uri = uri;
        this.providerInfo = providerInfo;
        this.authority = authority;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ProviderLoader.loadProvider(host, uri, providerInfo, authority);
                break;
            default:
                ProviderLoader.loadThreadProvider(host, uri, providerInfo, authority);
                break;
        }
    }

    private static void loadProvider(PluginHost host, Uri uri, ProviderInfo providerInfo, String auth) {
        Map<String, ContentProvider> providers = ProviderRegistry.providers;
        try {
            PluginInfo pluginInfo = host.findPlugin(uri.getQueryParameter("pkg"));
            ContentProvider provider = (ContentProvider) Class.forName(providerInfo.name).newInstance();
            // attachInfo also runs the provider's onCreate, so the provider is initialised before
            // it becomes visible in the map.
            provider.attachInfo(pluginInfo.context, providerInfo);
            // A second load for the same authority replaces the earlier provider.
            providers.put(auth, provider);
        } catch (Exception e) {
            //do nothing;
        }
    }

    private static void loadThreadProvider(PluginHost host, Uri uri, ProviderInfo providerInfo, String auth) {
        // Same steps as loadProvider, differing only in the map written.
        Map<String, ContentProvider> providers = ProviderCache.providers;
        try {
            PluginInfo pluginInfo = host.findPlugin(uri.getQueryParameter("pkg"));
            ContentProvider provider = (ContentProvider) Class.forName(providerInfo.name).newInstance();
            provider.attachInfo(pluginInfo.context, providerInfo);
            providers.put(auth, provider);
        } catch (Exception e) {
            //do nothing;
        }
    }
}
