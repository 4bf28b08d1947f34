package com.qc.common.util;

import a.NativeUtil;

import android.view.ViewGroup;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkSplashListener;
import com.qc.common.ui.activity.AdActivity;

/**
 * Receives splash ad events for one showing into splashContainer.
 */
class SplashAdListener implements SVOnAdsSdkSplashListener {
    /**
     * Held as an array so every holder of the same array sees a change to the count.
     */
    final int[] num;
    final AdActivity activity;
    final ViewGroup splashContainer;

    static {
        // Runs on class load, before any callback below can be called.
        NativeUtil.classes11Init0(80);
    }

    /**
     * All three values are kept as given, for use by the callbacks.
     */
    SplashAdListener(int[] num, AdActivity activity, ViewGroup splashContainer) {
        this.num = num;
        this.activity = activity;
        this.splashContainer = splashContainer;
    }

    public native void onSplashAdClicked();

    public native void onSplashAdSuccessPresent();

    public native void onSplashAdSuccessLoad(String adTag);

    /**
     * The error and tag are passed as the SDK reports them.
     */
    public native void onSplashAdFailToLoad(SVAdError adsSdkError, String tag);

    public native void onSplashClosed();
}
