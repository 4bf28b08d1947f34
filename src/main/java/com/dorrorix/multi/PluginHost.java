package com.dorrorix.multi;

import java.util.HashMap;
import java.util.Map;

public class PluginHost {
    /**
     * Static, so one level is shared by every host instance.
     */
    public static int logLevel;
    /** Loaded plugins by package name. */
    public final Map<String, PluginInfo> plugins = new HashMap<>();

    /** Null when no plugin of that package is loaded. */
    public PluginInfo findPlugin(String packageName) {
        return plugins.get(packageName);
    }
}
