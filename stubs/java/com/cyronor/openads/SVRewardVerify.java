// Stand-in (SV ad layer part, not served): the verdict on a reward.
package com.cyronor.openads;

public class SVRewardVerify {
    private final boolean valid;

    public SVRewardVerify(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
