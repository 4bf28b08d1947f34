package com.dorrorix.multi;

/**
 * Told when a plugin instrumentation object is added or removed.
 */
public interface InstrumentationCallback {
    /**
     * The object arrives untyped, so implementations must cast it.
     */
    void onAdded(Object instrumentation);

    void onRemoved(Object instrumentation);
}
