package com.dorrorix.multi;

/**
 * Events that trigger an ad.
 */
public enum AdTrigger {
    /**
     * Constant names are case-sensitive, so valueOf needs this exact spelling.
     */
    NONE, ACTIVITY_ON_LOAD, ON_CLICK, SPLASH, FEED
}
