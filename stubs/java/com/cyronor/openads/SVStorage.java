// Stand-in (SV ad layer part, not served): where it keeps the ad config it was given.
package com.cyronor.openads;

import org.json.JSONObject;

public class SVStorage {
    private static final SVStorage INSTANCE = new SVStorage();
    private JSONObject config;

    public static SVStorage getInstance() {
        return INSTANCE;
    }

    public JSONObject getConfig() {
        return config;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }
}
