// Stand-in (Octopus ad SDK, not served): its global settings.
package com.alratec.ad;

import android.content.Context;

public class Octopus {
    /** Null until init; ads fail to load before it. */
    static String appId;
    static boolean downloadDirect = true;
    static boolean limitPersonalAds;

    public static void init(Context context, String appId) {
        Octopus.appId = appId;
    }

    public static void setIsDownloadDirect(boolean direct) {
        downloadDirect = direct;
    }

    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }

    public static String getSdkVersion() {
        return "1.0.0";
    }
}
