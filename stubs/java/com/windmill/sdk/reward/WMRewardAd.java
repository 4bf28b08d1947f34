// Stand-in (WindMill mediation SDK, not served): a reward video ad.
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdBase;

import java.util.HashMap;

public class WMRewardAd extends WMAdBase {
    private WMRewardAdListener listener;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        super(activity, request, "reward");
    }

    /** Replaces the listener, so a new owner of a loaded ad gets its later events. */
    public void setRewardedAdListener(WMRewardAdListener listener) {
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
            case LOADED: listener.onVideoAdLoadSuccess(getPlacementId()); break;
            case LOAD_ERROR: listener.onVideoAdLoadError(error, getPlacementId()); break;
            case SHOW: listener.onVideoAdPlayStart(adInfo); break;
            case COMPLETE: listener.onVideoAdPlayEnd(adInfo); break;
            case REWARD: listener.onVideoRewarded(adInfo, new WMRewardInfo(true)); break;
            case CLICK: listener.onVideoAdClicked(adInfo); break;
            case CLOSE: listener.onVideoAdClosed(adInfo); break;
            case PLAY_ERROR: listener.onVideoAdPlayError(error, getPlacementId()); break;
            default: break;
        }
    }
}
