// Stand-in (WindMill mediation SDK, not served): plays the mediation from the app's local strategy file.
package com.windmill.sdk;

import android.content.Context;
import android.util.Log;

import com.windmill.sdk.custom.WMCustomAdapter;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * The mediation: the local strategy names the custom network's init proxy and its adapter class per
 * format, its custom_info, and each placement's format, network placement id and bidding.
 */
public class WindMillAd {
    private static final String TAG = "WindMill";
    private static WindMillAd instance;
    private boolean adult;
    private boolean debug;
    private boolean personalized = true;
    private boolean multiProcess;
    private WMNetworkConfig networkConfig;
    private JSONObject strategy;
    private WMCustomAdapterProxy proxy;

    public static synchronized WindMillAd sharedAds() {
        if (instance == null) {
            instance = new WindMillAd();
        }
        return instance;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setDebugEnable(boolean debug) {
        // Only stored in this stub; the real SDK turns on its debug logging.
        this.debug = debug;
    }

    public void setInitNetworkConfig(WMNetworkConfig config) {
        this.networkConfig = config;
    }

    public void setSupportMultiProcess(boolean support) {
        this.multiProcess = support;
    }

    /** Reads the strategy JSON from the app's assets; an unreadable file leaves no strategy. */
    public void setLocalStrategyAssetPath(Context context, String path) {
        try (Scanner in = new Scanner(context.getAssets().open(path), "UTF-8")) {
            strategy = new JSONObject(in.useDelimiter("\\A").next());
        } catch (Exception e) {
            strategy = null;
            Log.e(TAG, "local strategy " + path + " unreadable", e);
        }
    }

    public JSONObject getLocalStrategy() {
        return strategy;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        if (on != personalized) {
            personalized = on;
            if (proxy != null) {
                proxy.notifyPrivacyStatusChange();
            }
        }
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalized;
    }

    /** Initializes the strategy's network through its proxy when the strategy is the one for appId. */
    public void startWithAppId(Context context, String appId) {
        proxy = null;
        JSONObject network = strategy != null && strategy.optString("app_id").equals(appId) ? strategy.optJSONObject("network") : null;
        if (network == null) {
            Log.e(TAG, "no local strategy for app " + appId);
            return;
        }
        try {
            proxy = (WMCustomAdapterProxy) Class.forName(network.getString("proxy")).getDeclaredConstructor().newInstance();
            Map<String, Object> adapterMap = new HashMap<>();
            adapterMap.put("custom_info", network.opt("custom_info"));
            proxy.initializeADN(context.getApplicationContext(), adapterMap);
        } catch (Exception e) {
            Log.e(TAG, "network init failed", e);
            proxy = null;
        }
    }

    /**
     * Creates the adapter the strategy names for a placement of this format and puts the network's
     * placement id and bid floor in serverMap; throws with the reason when there is no fill.
     */
    public WMCustomAdapter createAdapter(String placementId, String format, Map<String, Object> serverMap) throws Exception {
        if (proxy == null) {
            throw new IllegalStateException("sdk not started");
        }
        if (proxy.getInitError() != null) {
            throw new IllegalStateException("network init failed: " + proxy.getInitError());
        }
        JSONObject placement = strategy.getJSONObject("placements").optJSONObject(String.valueOf(placementId));
        if (placement == null || !format.equals(placement.optString("format"))) {
            throw new IllegalStateException("no " + format + " placement " + placementId);
        }
        String adapterClass = strategy.getJSONObject("network").optString(format);
        if (adapterClass.isEmpty()) {
            throw new IllegalStateException("no fill");
        }
        WMCustomAdapter adapter = (WMCustomAdapter) Class.forName(adapterClass).getDeclaredConstructor().newInstance();
        adapter.setBiddingType(placement.optInt("bidding_type"));
        serverMap.put("placementId", placement.getString("id"));
        serverMap.put("bid_floor", placement.optInt("bid_floor"));
        return adapter;
    }
}
