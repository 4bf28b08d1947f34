// Stand-in (SV ad layer part, not served): one network's init settings.
package com.cyronor.openads.config;

public class SVAdnInitConfig {
    private final String thirdParty;
    private final String appId;
    private final String appKey;

    public SVAdnInitConfig(String thirdParty, String appId, String appKey) {
        this.thirdParty = thirdParty;
        this.appId = appId;
        this.appKey = appKey;
    }

    /** The network's name. */
    public String getThirdParty() {
        return thirdParty;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
