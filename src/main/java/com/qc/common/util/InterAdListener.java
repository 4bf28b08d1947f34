/*
 * Follows one interstitial load started by AdUtil.showInterAd. A successful load is shown at once
 * on the stored activity. A load failure starts another attempt with the shared counter raised.
 * Closing the ad posts its destruction to the main thread.
 */
package com.qc.common.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkInterstitialListener;

import java.util.HashMap;

class InterAdListener implements SVOnAdsSdkInterstitialListener {
    final int[] num;
    final Activity activity;

    InterAdListener(Activity activity, int[] num) {
        this.activity = activity;
        this.num = num;
    }

    static void destroyInterAd() {
        AdUtil.interAd.destroy();
    }

    @Override
    public void onInterstitialAdLoadSuccess(String adTag) {
        AdUtil.interAd.show(activity, new HashMap<>());
    }

    @Override
    public void onInterstitialAdPlayStart() {
    }

    @Override
    public void onInterstitialAdPlayEnd() {
    }

    @Override
    public void onInterstitialAdLoadError(SVAdError adError, String tag) {
        Log.w("AdUtil", "interstitial failed: " + AdUtil.getErrorMsg(adError));
        // "9903" is a play failure, reported here too: only a load is tried again
        if (!"9903".equals(adError.getCode())) {
            // The pre-increment passes the raised count, so a failure at count 2 calls with 3 and
            // showInterAd stops.
            AdUtil.showInterAd(activity, ++num[0]);
        }
    }

    @Override
    public void onInterstitialAdPlayError(SVAdError adError, String tag) {
        Log.w("AdUtil", "interstitial failed: " + AdUtil.getErrorMsg(adError));
    }

    @Override
    public void onInterstitialAdClosed() {
        // Destruction is posted rather than run here, so it happens on the main looper after this
        // close callback has returned.
        new Handler(Looper.getMainLooper()).post(InterAdDestroyRunnable.INSTANCE);
    }

    @Override
    public void onInterstitialAdClicked() {
    }
}
