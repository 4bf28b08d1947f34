/*
 * Receives a single success or failure flag when an operation finishes.
 */
package com.dorrorix.multi;

public interface ResultCallback {
    void onResult(boolean success);
}
