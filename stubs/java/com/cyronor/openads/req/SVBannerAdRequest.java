// Stand-in (SV ad layer part, not served): a banner request.
package com.cyronor.openads.req;

import java.util.Map;

public class SVBannerAdRequest extends SVAdRequest {
    public SVBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
