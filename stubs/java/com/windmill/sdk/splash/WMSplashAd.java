// Stand-in (WindMill mediation SDK, not served): a splash ad.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdBase;

public class WMSplashAd extends WMAdBase {
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        super(activity, request, "splash");
        this.listener = listener;
    }

    public void loadAd(ViewGroup container) {
        load(container);
    }

    public void showAd(ViewGroup container) {
        show(activity, container, null);
    }

    @Override
    protected void onEvent(int what, WindMillError error) {
        switch (what) {
            case LOADED: listener.onSplashAdSuccessLoad(getPlacementId()); break;
            case LOAD_ERROR: case PLAY_ERROR: listener.onSplashAdFailToLoad(error, getPlacementId()); break;
            case SHOW: listener.onSplashAdSuccessPresent(adInfo); break;
            case CLICK: listener.onSplashAdClicked(adInfo); break;
            case CLOSE: listener.onSplashClosed(adInfo); break;
            default: break;
        }
    }
}
