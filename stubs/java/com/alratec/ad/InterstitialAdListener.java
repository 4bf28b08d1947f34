// Stand-in (Octopus ad SDK, not served): interstitial events.
package com.alratec.ad;

public interface InterstitialAdListener {
    void onAdLoaded();
    void onAdFailedToLoad(int code);
    void onAdCacheLoaded();
    void onAdShown();
    void onAdClicked();
    void onAdClosed();
}
