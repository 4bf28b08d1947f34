package com.dorrorix.multi;

/**
 * Marks a handler bound to its configuration.
 */
public interface ServiceBinding {
}
