// Stand-in (SV ad layer part, not served): a native ad request.
package com.cyronor.openads.req;

import java.util.Map;

public class SVNativeAdRequest extends SVAdRequest {
    private final int adCount;

    public SVNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, options);
        this.adCount = adCount;
    }

    /** How many ads one load may return. */
    public int getAdCount() {
        return adCount;
    }
}
