package com.qc.common.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class BaiduService {

    /**
     * The manifest's meta-data that names the channel the app was published on.
     */
    private static final String CHANNEL_KEY = "BaiduMobAd_CHANNEL";

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(CHANNEL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The name an API call is counted under: the class's simple name and the request paths.
     */
    public static String getApiName(Class<?> clazz, String... urls) {
        return clazz.getSimpleName() + TextUtils.join("", urls);
    }
}
