/*
 * Follows one splash ad attempt started by AdUtil.showSplashAd. A loaded ad is shown in the
 * container at once, a failure starts the next attempt with the counter raised, and closing hands
 * control back to the activity.
 */
package com.qc.common.util;

import android.util.Log;
import android.view.ViewGroup;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkSplashListener;
import com.qc.common.ui.activity.AdActivity;

import the.one.base.util.SpUtil;

class SplashAdListener implements SVOnAdsSdkSplashListener {
    final int[] num;
    final AdActivity activity;
    final ViewGroup splashContainer;

    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
     */
    private static final long BUFFER_TIME = 10 * 60 * 1000L;

    SplashAdListener(int[] num, AdActivity activity, ViewGroup splashContainer) {
        this.num = num;
        this.activity = activity;
        this.splashContainer = splashContainer;
    }

    public void onSplashAdClicked() {
        Log.i("AdUtil", "splash clicked");
    }

    /**
     * Marks this showing as a success; no other splash ad is shown within BUFFER_TIME.
     */
    public void onSplashAdSuccessPresent() {
        num[0] = AdUtil.SUCCESS_TIME;
        // The stored value is a deadline, the current time plus the buffer, not the moment the ad
        // appeared.
        SpUtil.getInstance().putLong("adSplashTime", System.currentTimeMillis() + BUFFER_TIME);
    }

    public void onSplashAdSuccessLoad(String adTag) {
        Log.i("AdUtil", "splash loaded: " + adTag);
        AdUtil.splashAd.showAd(splashContainer);
    }

    public void onSplashAdFailToLoad(SVAdError adsSdkError, String tag) {
        Log.w("AdUtil", "splash failed: " + AdUtil.getErrorMsg(adsSdkError));
        AdUtil.showSplashAd(activity, splashContainer, ++num[0]);
    }

    public void onSplashClosed() {
        activity.jumpWhenCanClick();
    }
}
