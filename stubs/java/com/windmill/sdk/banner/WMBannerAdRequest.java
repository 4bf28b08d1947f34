// Stand-in (WindMill mediation SDK, not served): an banner request.
package com.windmill.sdk.banner;

import com.windmill.sdk.base.WMAdRequest;

import java.util.Map;

public class WMBannerAdRequest extends WMAdRequest {
    public WMBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
