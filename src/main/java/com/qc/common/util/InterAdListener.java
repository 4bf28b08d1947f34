package com.qc.common.util;

import a.NativeUtil;

import android.app.Activity;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkInterstitialListener;

/**
 * Receives interstitial ad events for one showing in activity.
 */
class InterAdListener implements SVOnAdsSdkInterstitialListener {
    /**
     * Held as an array so every holder of the same array sees a change to the count.
     */
    final int[] num;
    final Activity activity;

    static {
        // Runs on class load, before any callback below can be called.
        NativeUtil.classes11Init0(86);
    }

    InterAdListener(Activity activity, int[] num) {
        this.activity = activity;
        this.num = num;
    }

    /**
     * AdUtil.interAd must be set before this is called, or it throws NullPointerException.
     */
    static void destroyInterAd() {
        AdUtil.interAd.destroy();
    }

    @Override
    public native void onInterstitialAdLoadSuccess(String adTag);

    @Override
    public native void onInterstitialAdPlayStart();

    @Override
    public native void onInterstitialAdPlayEnd();

    /**
     * The error and tag are passed as the SDK reports them.
     */
    @Override
    public native void onInterstitialAdLoadError(SVAdError adError, String tag);

    @Override
    public native void onInterstitialAdPlayError(SVAdError adError, String tag);

    @Override
    public native void onInterstitialAdClosed();

    @Override
    public native void onInterstitialAdClicked();
}
