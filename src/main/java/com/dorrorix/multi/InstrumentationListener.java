/*
 * Receives add and remove notifications through InstrumentationCallback, casting each notified
 * object to BaseAdManager and formatting a message that names it; the PluginHost passed in is not
 * kept.
 */
package com.dorrorix.multi;

public class InstrumentationListener implements InstrumentationCallback {
    public InstrumentationListener(PluginHost pluginHost) {

    }

    @Override
    public void onAdded(Object obj) {
        // The cast throws ClassCastException if the notified object is not a BaseAdManager.
        BaseAdManager plugin = (BaseAdManager) obj;
        int logLevel = PluginHost.logLevel;
        // The formatted message is not logged anywhere
        String.format("add instrumentation:%s", plugin);
    }

    @Override
    public void onRemoved(Object obj) {
        BaseAdManager plugin = (BaseAdManager) obj;
        int logLevel = PluginHost.logLevel;
        String.format("remove instrumentation:%s", plugin);
    }
}
