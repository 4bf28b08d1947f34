// Stand-in (SV ad layer part, not served): the networks' init settings.
package com.cyronor.openads.config;

import java.util.List;

public class SVThirdConfig {
    private final List<SVAdnInitConfig> initConfigs;

    public SVThirdConfig(List<SVAdnInitConfig> initConfigs) {
        this.initConfigs = initConfigs;
    }

    public List<SVAdnInitConfig> getInitConfigs() {
        return initConfigs;
    }
}
