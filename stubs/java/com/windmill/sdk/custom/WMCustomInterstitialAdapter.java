// Stand-in (WindMill mediation SDK, not served): a custom network's interstitial adapter.
package com.windmill.sdk.custom;

import android.app.Activity;

import com.windmill.sdk.base.WMAdBase;
import com.windmill.sdk.base.WMAdapterError;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomInterstitialAdapter extends WMCustomAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> localMap, Map<String, Object> serverMap);

    public abstract void showAd(Activity activity, HashMap<String, String> localMap, Map<String, Object> serverMap);

    public void callVideoAdShow() {
        call(WMAdBase.SHOW, null);
    }

    public void callVideoAdClick() {
        call(WMAdBase.CLICK, null);
    }

    public void callVideoAdClosed() {
        call(WMAdBase.CLOSE, null);
    }

    public void callVideoAdPlayError(WMAdapterError error) {
        call(WMAdBase.PLAY_ERROR, error);
    }
}
