/*
 * Wraps the shared WindMillAd object in a singleton and forwards app-level settings to it: age
 * flag, debug mode, personalized ads, a local strategy asset and per-network init configs.
 * startWithAppId starts the SDK, then requests remote config through SVAdSdkHttp with the app id.
 * startAdPreviously hands preloading to SVAdPreviously. Failures in those two calls are logged
 * instead of thrown.
 */
package com.cyronor.openads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyronor.openads.config.SVAdnInitConfig;
import com.cyronor.openads.config.SVThirdConfig;
import com.cyronor.openads.core.SVAdManger;
import com.cyronor.openads.domain.SVPrevDto;
import com.cyronor.openads.http.SVAdSdkHttp;
import com.cyronor.openads.utils.SVLog;
import com.windmill.sdk.WMAdnInitConfig;
import com.windmill.sdk.WMNetworkConfig;
import com.windmill.sdk.WindMillAd;

import java.util.HashMap;
import java.util.List;

public class SVAdsSdk {
    private static volatile SVAdsSdk mInstance;
    private WindMillAd ads;
    private boolean debug;
    private static final String TAG = "SV-log";

    private SVAdsSdk() {
    }

    /**
     * Lazy singleton that wraps the shared WindMillAd; ads is set before the instance is published,
     * so every returned instance has it.
     */
    public static SVAdsSdk sharedAds() {
        if (mInstance == null) {
            synchronized (SVAdsSdk.class) {
                if (mInstance == null) {
                    SVAdsSdk sdk = new SVAdsSdk();
                    sdk.ads = WindMillAd.sharedAds();
                    mInstance = sdk;
                }
            }
        }
        return mInstance;
    }

    public static String getVersion() {
        return "2.7.5";
    }

    public void setAdult(boolean isAdult) {
        this.ads.setAdult(isAdult);
    }

    /**
     * Also copies the flag into SVAdManger's shared instance, so its debug switch follows this
     * one.
     */
    public void setDebugEnable(boolean enable) {
        this.debug = enable;
        SVAdManger.getInstance().debug = this.debug;
        this.ads.setDebugEnable(enable);
    }

    public void setInitThirdConfig(SVThirdConfig config) {
        // A null config or an empty list leaves the SDK network config untouched; otherwise one
        // init entry is added for each item.
        if (config != null) {
            List<SVAdnInitConfig> initConfigs = config.getInitConfigs();
            if (initConfigs != null && !initConfigs.isEmpty()) {
                WMNetworkConfig.Builder builder = new WMNetworkConfig.Builder();

                for (SVAdnInitConfig adnInitConfig : initConfigs) {
                    String key = adnInitConfig.getAppKey();
                    String id = adnInitConfig.getAppId();
                    // Picks the constructor by which values are present. A non-empty key uses the
                    // (party, id, key) form even if id is empty. Otherwise a non-empty id uses
                    // (party, id), and with neither only the network is passed. For example, an id
                    // with an empty key gives the two-argument form.
                    if (key != null && !"".equals(key)) {
                        builder.addInitConfig(new WMAdnInitConfig(adnInitConfig.getThirdParty(), id, key));
                    } else if (id != null && !"".equals(id)) {
                        builder.addInitConfig(new WMAdnInitConfig(adnInitConfig.getThirdParty(), id));
                    } else {
                        builder.addInitConfig(new WMAdnInitConfig(adnInitConfig.getThirdParty()));
                    }
                }

                this.ads.setInitNetworkConfig(builder.build());
            }
        }
    }

    public void setLocalAdsStrategyAssetPath(Context context, String path) {
        this.ads.setLocalStrategyAssetPath(context, path);
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.ads.setPersonalizedAdvertisingOn(on);
    }

    //启动预加载广告调用
    public void startAdPreviously(Activity activity, SVPrevDto svPrevDto) {
        // Any Exception from preload setup, such as a null svPrevDto failing at getUserId, is
        // logged and swallowed, so the caller continues.
        try {
            SVAdPreviously.instance().startAdPreviously(svPrevDto, activity);
        } catch (Exception e) {
            SVLog.e("SDK previously error: " + e.getMessage());
        }
    }

    public void startWithAppId(Application application, String appId) {
        // A null or empty appId skips SDK start and remote config entirely and only logs a
        // message.
        if (!TextUtils.isEmpty(appId)) {
            this.ads.startWithAppId(application, appId);
            this.ads.setSupportMultiProcess(true);

            HashMap<String, Object> map = new HashMap<>();
            map.put("appId", appId);
            try {
                Log.i(TAG, "SDK init: ");
                // Runs after startWithAppId, so the SDK is started before config is requested; the
                // map carries only the appId.
                SVAdSdkHttp.queryConfig(SVStorage.getInstance(), map);
            } catch (Exception error) {
                Log.i(TAG, "SDK config error: " + error.getMessage());
                SVLog.e("SDK config error: " + error.getMessage());
            } catch (Throwable throwable) {
                Log.i(TAG, "#######SDK onError: " + throwable.getMessage());
                SVLog.e("#######SDK onError: " + throwable.getMessage());
            }
        } else {
            SVLog.simple("SDK初始化失败：请检查应用id是否为空");
        }
    }

}
