/*
 * Provides an interstitial ad that reuses a ready ad preloaded by SVAdPreviously when the
 * request's placement id matches that holder's interstitial or full-screen id; otherwise it
 * creates a new WMInterstitialAd. The constructor always leaves a non-null ad and installs the
 * relay listener, so the other methods can use it. loadAd either starts an SDK load or, if the ad
 * is already ready, reports success at once. Showing uses either the Activity passed in or the
 * last one stored.
 */
package com.cyronor.openads;

import android.app.Activity;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkInterstitialListener;
import com.cyronor.openads.req.SVInterstitialAdRequest;
import com.cyronor.openads.utils.SVLog;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/**
 * 插屏对象
 * 优先复用预加载好的广告
 */
public class SVAdsSdkInterstitial {
    /**
     * Starts as the constructor's Activity and is replaced by each show(Activity, options) call;
     * show(options) reads it.
     */
    public Activity mActivity;

    /**
     * Kept so that loadAd can report success for an ad that is already ready without an SDK
     * callback.
     */
    private String placementId;
    private WMInterstitialAd interstitialAd;
    /**
     * Set by setInterstitialAdListener; loadAd reads it directly in the already-ready case.
     */
    private SVOnAdsSdkInterstitialListener listener;

    public SVAdsSdkInterstitial(Activity activity, SVInterstitialAdRequest request, SVOnAdsSdkInterstitialListener listener) {
        this.mActivity = activity;
        this.placementId = request.getPlacementId();
        SVAdPreviously prev = SVAdPreviously.instance();
        // The interstitial id is checked first, so if both holder ids equal the requested id, the
        // preloaded interstitial ad is chosen. The requested placement id must be non-null because
        // equals is called on it.
        if (request.getPlacementId().equals(prev.getInterstitialId())) {
            SVLog.d("##########interstitial setup");
            this.interstitialAd = prev.getPrevInterstitialAd();
        } else if (request.getPlacementId().equals(prev.getFullScreenId())) {
            SVLog.d("##########fullScreen setup");
            this.interstitialAd = prev.getPrevFullScreenAd();
        }
        SVLog.d("##########interstitial setup 1111");
        // Falls back to a fresh ad when nothing matched or the preloaded ad is not ready. For
        // example, a matching but still-loading preloaded ad is not used by this instance.
        if (this.interstitialAd == null || !this.interstitialAd.isReady()) {
            WMInterstitialAdRequest normalInterstitialAdRequest = new WMInterstitialAdRequest(request.getPlacementId(), request.getUserId(), request.getOptions());
            this.interstitialAd = new WMInterstitialAd(activity, normalInterstitialAdRequest);
        }
        // Runs after the fallback, so interstitialAd is non-null here.
        setInterstitialAdListener(listener);
    }

    private boolean checkInit() {
        if (this.interstitialAd == null) {
            SVLog.max("未初始化插屏广告对象");
            return false;
        }
        return true;
    }

    public void destroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
    }

    public boolean isReady() {
        return this.interstitialAd.isReady();
    }

    public void loadAd() {
        if (checkInit()) {
            // If the ad is ready, for example a reused preloaded ad, no SDK load happens and
            // success is reported synchronously with the stored placement id.
            if (!interstitialAd.isReady()) {
                SVLog.d("############### interstitialAd load ###############");
                interstitialAd.loadAd();
            } else {
                listener.onInterstitialAdLoadSuccess(this.placementId);
            }
        }
    }

    /**
     * Stores the listener and installs a new relay on the current ad, replacing any listener that
     * ad already had.
     */
    public void setInterstitialAdListener(SVOnAdsSdkInterstitialListener listener) {
        this.listener = listener;
        this.interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
                SVAdError svAdError = SVAdError.parseErr("9902", windMillError.getMessage());
                listener.onInterstitialAdLoadError(svAdError, placementId);
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                listener.onInterstitialAdLoadSuccess(placementId);
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                listener.onInterstitialAdPlayStart();
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
                // Playback errors reach the listener through its load-error method; code "9903"
                // instead of "9902" is what separates them from load failures.
                SVAdError svAdError = SVAdError.parseErr("9903", windMillError.getMessage());
                listener.onInterstitialAdLoadError(svAdError, placementId);
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                listener.onInterstitialAdPlayEnd();
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                listener.onInterstitialAdClicked();
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                listener.onInterstitialAdClosed();
            }
        });
    }


    /**
     * 展示插屏
     *
     * @param activity
     * @param options
     */
    public void show(Activity activity, HashMap<String, String> options) {
        if (checkInit()) {
            // Remembers this Activity so that later show(options) calls use the same one.
            this.mActivity = activity;
            interstitialAd.show(activity, options);
        }
    }

    /**
     * 展示插屏，使用预加载好的上下文对象
     *
     * @param options
     */
    public void show(HashMap<String, String> options) {
        if (checkInit()) {
            // Shows in the Activity stored by the constructor or by the last show(Activity,
            // options) call.
            interstitialAd.show(this.mActivity, options);
        }
    }

}
