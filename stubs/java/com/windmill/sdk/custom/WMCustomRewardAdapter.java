// Stand-in (WindMill mediation SDK, not served): a custom network's reward adapter.
package com.windmill.sdk.custom;

import android.app.Activity;

import com.windmill.sdk.base.WMAdBase;

/**
 * Loads and shows like an interstitial adapter, and also reports the video's end and reward; the
 * activity lifecycle calls are hooks for the subclass.
 */
public abstract class WMCustomRewardAdapter extends WMCustomInterstitialAdapter {
    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void callVideoAdPlayComplete() {
        call(WMAdBase.COMPLETE, null);
    }

    public void callVideoAdReward(boolean rewarded) {
        if (rewarded) {
            call(WMAdBase.REWARD, null);
        }
    }
}
