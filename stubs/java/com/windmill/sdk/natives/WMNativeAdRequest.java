// Stand-in (WindMill mediation SDK, not served): a native ad request.
package com.windmill.sdk.natives;

import com.windmill.sdk.base.WMAdRequest;

import java.util.Map;

/** Native placements get no fill, so the ad count asked for is not kept. */
public class WMNativeAdRequest extends WMAdRequest {
    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
