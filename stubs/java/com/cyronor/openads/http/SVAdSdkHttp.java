// Stand-in (SV ad layer part, not served): its config query, answered from the local strategy, as there is no server.
package com.cyronor.openads.http;

import com.cyronor.openads.SVStorage;
import com.windmill.sdk.WindMillAd;

import org.json.JSONObject;

import java.util.Map;

public class SVAdSdkHttp {
    /** Stores the app's ad config; throws when the local strategy is not the one for params' appId. */
    public static void queryConfig(SVStorage storage, Map<String, Object> params) {
        JSONObject strategy = WindMillAd.sharedAds().getLocalStrategy();
        if (strategy == null || !strategy.optString("app_id").equals(params.get("appId"))) {
            throw new IllegalStateException("no ad config for app " + params.get("appId"));
        }
        storage.setConfig(strategy);
    }
}
