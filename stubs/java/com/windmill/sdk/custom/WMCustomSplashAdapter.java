// Stand-in (WindMill mediation SDK, not served): a custom network's splash adapter.
package com.windmill.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.windmill.sdk.base.WMAdBase;
import com.windmill.sdk.base.WMAdapterError;

import java.util.Map;

public abstract class WMCustomSplashAdapter extends WMCustomAdapter {
    public abstract void loadAd(Activity activity, ViewGroup container, Map<String, Object> localMap, Map<String, Object> serverMap);

    public abstract void showAd(Activity activity, ViewGroup container, Map<String, Object> extra);

    public void callSplashAdShow() {
        call(WMAdBase.SHOW, null);
    }

    public void callSplashAdClick() {
        call(WMAdBase.CLICK, null);
    }

    public void callSplashAdClosed() {
        call(WMAdBase.CLOSE, null);
    }

    public void callSplashAdShowError(WMAdapterError error) {
        call(WMAdBase.PLAY_ERROR, error);
    }
}
