/*
 * Three lifecycle stages delivered to LifecycleObserver: start, stop and destroy.
 */
package com.dorrorix.multi;

public enum LifecycleEvent {
    ON_START, ON_STOP, ON_DESTROY
}
