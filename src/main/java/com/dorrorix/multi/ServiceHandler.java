/*
 * Marker interface for handlers; it declares no methods.
 */
package com.dorrorix.multi;

public interface ServiceHandler {
}
