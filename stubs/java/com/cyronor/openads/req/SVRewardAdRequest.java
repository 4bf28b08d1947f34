// Stand-in (SV ad layer part, not served): a reward video request.
package com.cyronor.openads.req;

import java.util.Map;

public class SVRewardAdRequest extends SVAdRequest {
    public SVRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
