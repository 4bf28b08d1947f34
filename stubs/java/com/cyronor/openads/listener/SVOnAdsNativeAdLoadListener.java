// Stand-in (SV ad layer part, not served): native ad load results.
package com.cyronor.openads.listener;

import com.cyronor.openads.domain.SVAdError;

public interface SVOnAdsNativeAdLoadListener {
    void onError(SVAdError error, String placementId);
    void onFeedAdLoad(String placementId);
}
