// Stand-in (WindMill mediation SDK, not served): one network's init settings.
package com.windmill.sdk;

public class WMAdnInitConfig {
    private final String network;
    private final String appId;
    private final String appKey;

    public WMAdnInitConfig(String network) {
        this(network, null, null);
    }

    public WMAdnInitConfig(String network, String appId) {
        this(network, appId, null);
    }

    public WMAdnInitConfig(String network, String appId, String appKey) {
        this.network = network;
        this.appId = appId;
        this.appKey = appKey;
    }
}
