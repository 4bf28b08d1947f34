/*
 * Starts the network SDK for the mediation framework and reports the result. initializeADN parses
 * the app id from the custom_info JSON and signals success or failure. The other overrides report
 * the SDK version, pass on the personalization setting, and declare bidding adapter version 2.
 */
package com.hj.octopus;

import android.content.Context;

import com.alratec.ad.Octopus;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

import org.json.JSONObject;

public class OctopusCustomerProxy extends WMCustomAdapterProxy{
    @Override
    public void initializeADN(final Context context, final Map<String, Object> adapterMap) {
        try {
                    String mediaId = (String)adapterMap.get("custom_info");
                    // custom_info must be a JSON object string; a missing or malformed one, or a
                    // failing SDK init, takes the init-failure path below.
                    JSONObject jsonObject = new JSONObject(mediaId);
                    // optString does not throw when the appid key is absent, so a JSON object
                    // without it still reaches Octopus.init.
                    String appId = jsonObject.optString("appid");
                    Octopus.init(context,appId);
                    Octopus.setIsDownloadDirect(false);
                    callInitSuccess();
                } catch (Exception e) {
                    callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),"octopus初始化失败");
                }

    }

    @Override
    public String getNetworkSdkVersion() {
        return Octopus.getSdkVersion();
    }

    @Override
    public void notifyPrivacyStatusChange() {
        // The flag is inverted: when personalized ads are on, the limit is set to false, and when
        // they are off, it is set to true.
        Octopus.setLimitPersonalAds(!WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }
}
