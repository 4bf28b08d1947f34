// Stand-in (SV ad layer part, not served): reward video events.
package com.cyronor.openads.listener;

import com.cyronor.openads.SVRewardVerify;
import com.cyronor.openads.domain.SVAdError;

public interface SVOnAdsSdkRewardListener {
    void onVideoAdLoadSuccess(String adTag);
    void onVideoAdLoadError(SVAdError error, String adTag);
    void onVideoAdPlayStart();
    void onVideoAdPlayEnd();
    void onVideoAdPlayError(SVAdError error, String adTag);
    void onVideoRewarded(String adTag, SVRewardVerify rewardVerify);
    void onVideoAdClicked();
    void onVideoAdClosed();
}
