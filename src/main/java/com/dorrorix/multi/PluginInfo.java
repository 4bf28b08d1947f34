/*
 * Holds the Android Context of one loaded plugin, as kept by PluginHost.
 */
package com.dorrorix.multi;

import android.content.Context;

public class PluginInfo {
    public final Context context;

    public PluginInfo(Context context) {
        this.context = context;
    }
}
