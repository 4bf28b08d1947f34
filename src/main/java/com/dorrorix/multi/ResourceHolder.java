/*
 * Holds a ResourceTarget; release notifies whichever listener that target holds at the moment of
 * the call.
 */
package com.dorrorix.multi;

public class ResourceHolder {
    public final ResourceTarget<?> target;

    public ResourceHolder(ResourceTarget<?> target) {
        this.target = target;
    }

    public void release() {
        this.target.listener.onResourceReleased();
    }
}
