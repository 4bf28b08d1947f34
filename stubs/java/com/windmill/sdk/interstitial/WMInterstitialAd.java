// Stand-in (WindMill mediation SDK, not served): an interstitial (or full-screen) ad.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdBase;

import java.util.HashMap;

/** No custom adapter signal ends the play, so onInterstitialAdPlayEnd is never called. */
public class WMInterstitialAd extends WMAdBase {
    private WMInterstitialAdListener listener;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        super(activity, request, "interstitial");
    }

    /** Replaces the listener, so a new owner of a loaded ad gets its later events. */
    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(null);
    }

    public void show(Activity activity, HashMap<String, String> options) {
        show(activity, null, options);
    }

    @Override
    protected void onEvent(int what, WindMillError error) {
        if (listener == null) {
            return;
        }
        switch (what) {
            case LOADED: listener.onInterstitialAdLoadSuccess(getPlacementId()); break;
            case LOAD_ERROR: listener.onInterstitialAdLoadError(error, getPlacementId()); break;
            case SHOW: listener.onInterstitialAdPlayStart(adInfo); break;
            case CLICK: listener.onInterstitialAdClicked(adInfo); break;
            case CLOSE: listener.onInterstitialAdClosed(adInfo); break;
            case PLAY_ERROR: listener.onInterstitialAdPlayError(error, getPlacementId()); break;
            default: break;
        }
    }
}
