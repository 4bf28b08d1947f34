// Stand-in (SV ad layer part, not served): what every ad request carries.
package com.cyronor.openads.req;

import java.util.Map;

public class SVAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    public SVAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
