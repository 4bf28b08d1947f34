// Stand-in (WindMill mediation SDK, not served): a granted reward.
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final boolean reward;

    public WMRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
