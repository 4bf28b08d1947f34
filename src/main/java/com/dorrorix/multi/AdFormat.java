/*
 * Lists five ad formats, from Banner to Cpu, as plain enum constants.
 */
package com.dorrorix.multi;

public enum AdFormat {
    Banner, Interstitial, RewardedVideo, OpenAd, Cpu
}
