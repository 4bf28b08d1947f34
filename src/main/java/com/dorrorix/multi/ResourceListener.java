/*
 * Callback run when a held resource is released.
 */
package com.dorrorix.multi;

public interface ResourceListener {
    void onResourceReleased();
}
