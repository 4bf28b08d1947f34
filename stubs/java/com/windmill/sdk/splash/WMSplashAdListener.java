// Stand-in (WindMill mediation SDK, not served): splash events.
package com.windmill.sdk.splash;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/** Show errors come through onSplashAdFailToLoad as well. */
public interface WMSplashAdListener {
    void onSplashAdSuccessLoad(String placementId);
    void onSplashAdFailToLoad(WindMillError error, String placementId);
    void onSplashAdSuccessPresent(AdInfo adInfo);
    void onSplashAdClicked(AdInfo adInfo);
    void onSplashClosed(AdInfo adInfo);
}
