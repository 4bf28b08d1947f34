// Stand-in (SV ad layer part, not served): splash events.
package com.cyronor.openads.listener;

import com.cyronor.openads.domain.SVAdError;

public interface SVOnAdsSdkSplashListener {
    void onSplashAdSuccessLoad(String adTag);
    void onSplashAdSuccessPresent();
    void onSplashAdClicked();

    /** Load and show failures alike. */
    void onSplashAdFailToLoad(SVAdError error, String adTag);
    void onSplashClosed();
}
