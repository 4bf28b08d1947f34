// Stand-in (Octopus ad SDK, not served): splash events.
package com.alratec.ad;

public interface SplashAdListener {
    void onAdLoaded();
    void onAdFailedToLoad(int code);
    void onAdTick(long millisLeft);
    void onAdCacheLoaded();
    void onAdShown();
    void onAdClicked();
    void onAdClosed();
}
