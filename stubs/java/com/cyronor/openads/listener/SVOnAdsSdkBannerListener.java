// Stand-in (SV ad layer part, not served): banner events.
package com.cyronor.openads.listener;

import com.cyronor.openads.domain.SVAdError;

public interface SVOnAdsSdkBannerListener {
    void onAdLoadSuccess(String placementId);
    void onAdLoadError(SVAdError error, String placementId);
    void onAdShown();
    void onAdClicked();
    void onAdClosed();
    void onAdAutoRefreshed();
    void onAdAutoRefreshFail(SVAdError error, String placementId);
}
