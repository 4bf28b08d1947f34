/*
 * Receives each lifecycle event together with the Provider it came from.
 */
package com.dorrorix.multi;

public interface LifecycleObserver {
    void onLifecycleEvent(Provider source, LifecycleEvent event);
}
