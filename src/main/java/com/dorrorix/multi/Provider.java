package com.dorrorix.multi;

/**
 * The owner whose lifecycle is observed.
 */
public interface Provider {
}
