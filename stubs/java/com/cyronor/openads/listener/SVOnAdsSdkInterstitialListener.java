// Stand-in (SV ad layer part, not served): interstitial events.
package com.cyronor.openads.listener;

import com.cyronor.openads.domain.SVAdError;

/** Play errors arrive through onInterstitialAdLoadError with code "9903". */
public interface SVOnAdsSdkInterstitialListener {
    void onInterstitialAdLoadSuccess(String placementId);
    void onInterstitialAdLoadError(SVAdError error, String placementId);
    void onInterstitialAdPlayStart();
    void onInterstitialAdPlayEnd();
    void onInterstitialAdPlayError(SVAdError error, String placementId);
    void onInterstitialAdClicked();
    void onInterstitialAdClosed();
}
