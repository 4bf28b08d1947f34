// Stand-in (SV ad layer part, not served): the splash object.
package com.cyronor.openads;

import android.app.Activity;
import android.view.ViewGroup;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkSplashListener;
import com.cyronor.openads.req.SVSplashAdRequest;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

/** Loads into and shows in the given container, with the activity given here. */
public class SVAdsSdkSplash {
    private final WMSplashAd splashAd;

    public SVAdsSdkSplash(Activity activity, SVSplashAdRequest request, SVOnAdsSdkSplashListener listener) {
        WMSplashAdRequest wmRequest = new WMSplashAdRequest(request.getPlacementId(), request.getUserId(), request.getOptions());
        splashAd = new WMSplashAd(activity, wmRequest, new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                listener.onSplashAdSuccessLoad(placementId);
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError error, String placementId) {
                listener.onSplashAdFailToLoad(SVAdError.parseErr("9902", error.getMessage()), placementId);
            }

            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                listener.onSplashAdSuccessPresent();
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
                listener.onSplashAdClicked();
            }

            @Override
            public void onSplashClosed(AdInfo adInfo) {
                listener.onSplashClosed();
            }
        });
    }

    public void loadAd(ViewGroup container) {
        splashAd.loadAd(container);
    }

    public boolean isReady() {
        return splashAd.isReady();
    }

    public void showAd(ViewGroup container) {
        splashAd.showAd(container);
    }

    public void destroy() {
        splashAd.destroy();
    }
}
