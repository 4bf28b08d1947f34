/*
 * Robolectric tests for two loaders. HttpUriLoader accepts only http and https Uris and hands each
 * one to a wrapped UrlModel loader along with the requested size. ProviderLoader creates a
 * provider for the plugin named in the uri's pkg parameter and stores it by authority: mode 0
 * stores it in ProviderRegistry, mode 1 in ProviderCache. A provider that fails to start, or a
 * plugin that does not exist, leaves both maps unchanged.
 */
package com.dorrorix.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SearchRecentSuggestionsProvider;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiAndroidTest {

    @Test
    public void httpUriLoaderHandlesHttpAndGoesThroughTheUrlLoader() {
        // Records the url and size each time the inner loader is called.
        List<String> seen = new ArrayList<>();
        LoadData<Object> data = new LoadData<>();
        HttpUriLoader<Object> loader = new HttpUriLoader<>(new ModelLoader<UrlModel, Object>() {
            @Override
            public LoadData<Object> buildLoadData(UrlModel model, int width, int height, LoaderOptions options) {
                seen.add(model.url + " " + width + "x" + height);
                return data;
            }

            @Override
            public boolean handles(UrlModel model) {
                // Accepts every model, so the handles results come from HttpUriLoader's own scheme
                // check.
                return true;
            }
        });
        assertTrue(loader.handles(Uri.parse("http://localhost/a.png")));
        assertTrue(loader.handles(Uri.parse("https://localhost/a.png")));
        assertFalse(loader.handles(Uri.parse("file:///sdcard/a.png")));
        // The inner loader's LoadData comes back unchanged; seen shows that the full uri, query
        // included, reached it as the url, with width 10 and height 20.
        assertSame(data, loader.buildLoadData(Uri.parse("https://localhost/a.png?x=1"), 10, 20, null));
        assertEquals(Arrays.asList("https://localhost/a.png?x=1 10x20"), seen);
    }

    /**
     * A minimal provider whose onCreate succeeds.
     */
    public static class GoodProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Describes the provider class under the given authority and runs the loader on this thread,
     * so its results are visible right after the call.
     */
    private static void load(PluginHost host, String uri, Class<?> provider, String authority, int mode) {
        ProviderInfo info = new ProviderInfo();
        info.name = provider.getName();
        info.authority = authority;
        new ProviderLoader(host, Uri.parse(uri), info, authority, mode).run();
    }

    @Test
    public void providerLoaderAttachesToThePluginAndCachesByMode() {
        // Both maps are static and outlive a test, so they are emptied first.
        ProviderRegistry.providers.clear();
        ProviderCache.providers.clear();
        PluginHost host = new PluginHost();
        // Registers plugin "plug", the name in the uri's pkg parameter, built from the
        // application.
        host.plugins.put("plug", new PluginInfo(RuntimeEnvironment.getApplication()));
        String uri = "content://plug.auth/items?pkg=plug";
        // The same good provider is loaded once per mode, under authorities a0 and a1.
        load(host, uri, GoodProvider.class, "a0", 0);
        load(host, uri, GoodProvider.class, "a1", 1);
        // not configured, so its onCreate throws
        load(host, uri, SearchRecentSuggestionsProvider.class, "bad", 0);
        // No plugin is registered as "missing", so this load stores nothing.
        load(host, "content://plug.auth/items?pkg=missing", GoodProvider.class, "gone", 1);
        // Only a0 reached the registry and only a1 the cache; "bad" and "gone" left no entry.
        assertEquals(Collections.singleton("a0"), ProviderRegistry.providers.keySet());
        assertEquals(Collections.singleton("a1"), ProviderCache.providers.keySet());
        assertTrue(ProviderRegistry.providers.get("a0") instanceof GoodProvider);
        // The stored provider was given the application as its context.
        assertSame(RuntimeEnvironment.getApplication(), ProviderRegistry.providers.get("a0").getContext());
    }
}
