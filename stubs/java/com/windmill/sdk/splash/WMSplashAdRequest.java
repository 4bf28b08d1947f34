// Stand-in (WindMill mediation SDK, not served): an splash request.
package com.windmill.sdk.splash;

import com.windmill.sdk.base.WMAdRequest;

import java.util.Map;

public class WMSplashAdRequest extends WMAdRequest {
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
