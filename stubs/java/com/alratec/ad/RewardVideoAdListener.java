// Stand-in (Octopus ad SDK, not served): reward video events.
package com.alratec.ad;

public interface RewardVideoAdListener {
    void onRewardVideoAdLoaded();
    void onRewardVideoAdFailedToLoad(int code);
    void onRewardVideoAdShown();
    void onRewardVideoAdComplete();
    void onRewardVideoAdClosed();
    void onRewardVideoAdClicked();
    void onRewardVideoCached();
    void onRewarded(RewardItem item);
}
