/*
 * Builds three arrays indexed by enum ordinal that map each listed constant to a fixed case number
 * starting at 1. This lets a switch branch on small, stable ints even if an enum's declaration
 * order changes.
 */
package com.dorrorix.multi;

/**
 * Ordinal lookup tables used by {@code switch} statements over the
 * ad trigger, load strategy and ad format enums.
 */
public class EnumSwitchMaps {
    /**
     * The array is sized from values().length so every ordinal has a slot. A constant that is not
     * assigned below stays 0, which matches no case.
     */
    public static final int[] AD_TRIGGER_ORDINALS = new int[AdTrigger.values().length];
    public static final int[] LOAD_STRATEGY_ORDINALS;
    public static final int[] AD_FORMAT_ORDINALS;

    static {
        // Each assignment sits in its own try block. If a constant is missing from the enum at run
        // time, the NoSuchFieldError is caught, that slot stays 0, and the remaining slots are
        // still filled.
        try {
            // For example, if NONE has ordinal 0, then AD_TRIGGER_ORDINALS[0] becomes 1.
            AD_TRIGGER_ORDINALS[AdTrigger.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AD_TRIGGER_ORDINALS[AdTrigger.ACTIVITY_ON_LOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AD_TRIGGER_ORDINALS[AdTrigger.ON_CLICK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AD_TRIGGER_ORDINALS[AdTrigger.SPLASH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AD_TRIGGER_ORDINALS[AdTrigger.FEED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // This array is sized like the trigger table, and LoadStrategy gets case numbers 1 to 3.
        LOAD_STRATEGY_ORDINALS = new int[LoadStrategy.values().length];
        try {
            LOAD_STRATEGY_ORDINALS[LoadStrategy.ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LOAD_STRATEGY_ORDINALS[LoadStrategy.RANDOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LOAD_STRATEGY_ORDINALS[LoadStrategy.DELAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // AdFormat gets case numbers 1 to 5, in the order Banner, Interstitial, RewardedVideo,
        // OpenAd, Cpu.
        AD_FORMAT_ORDINALS = new int[AdFormat.values().length];
        try {
            AD_FORMAT_ORDINALS[AdFormat.Banner.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AD_FORMAT_ORDINALS[AdFormat.Interstitial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AD_FORMAT_ORDINALS[AdFormat.RewardedVideo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AD_FORMAT_ORDINALS[AdFormat.OpenAd.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AD_FORMAT_ORDINALS[AdFormat.Cpu.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
