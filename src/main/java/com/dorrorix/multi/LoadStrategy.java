package com.dorrorix.multi;

/**
 * How ad sources are loaded.
 */
public enum LoadStrategy {
    /**
     * Has no fields, only names and ordinals.
     */
    ORDER, RANDOM, DELAY
}
