/*
 * Single shared task that destroys AdUtil's current interstitial when it is posted to the main
 * thread.
 */
package com.qc.common.util;

/**
 * 摧毁插屏广告
 */
public final class InterAdDestroyRunnable implements Runnable {
    public static final InterAdDestroyRunnable INSTANCE = new InterAdDestroyRunnable();

    private InterAdDestroyRunnable() {
    }

    @Override
    public final void run() {
        InterAdListener.destroyInterAd();
    }

}
