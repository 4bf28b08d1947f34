/*
 * Marker interface for configuration; it declares no methods.
 */
package com.dorrorix.multi;

public interface ServiceConfig {
}
