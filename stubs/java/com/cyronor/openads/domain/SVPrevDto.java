// Stand-in (SV ad layer part, not served): what SVAdPreviously preloads.
package com.cyronor.openads.domain;

import java.util.Map;

public class SVPrevDto {
    private final String userId;
    private final String rewardId;
    private final String interstitialId;
    private final String fullScreenId;
    private final Map<String, Object> rewardOptions;

    /** An empty or null id is not preloaded. */
    public SVPrevDto(String userId, String rewardId, String interstitialId, String fullScreenId, Map<String, Object> rewardOptions) {
        this.userId = userId;
        this.rewardId = rewardId;
        this.interstitialId = interstitialId;
        this.fullScreenId = fullScreenId;
        this.rewardOptions = rewardOptions;
    }

    public String getUserId() {
        return userId;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getFullScreenId() {
        return fullScreenId;
    }

    public Map<String, Object> getRewardOptions() {
        return rewardOptions;
    }
}
