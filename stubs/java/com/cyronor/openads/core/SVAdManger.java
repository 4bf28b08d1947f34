// Stand-in (SV ad layer part, not served): its shared settings.
package com.cyronor.openads.core;

public class SVAdManger {
    private static final SVAdManger INSTANCE = new SVAdManger();

    /** Set by SVAdsSdk.setDebugEnable; SVLog prints its debug lines only while it is true. */
    public boolean debug;

    public static SVAdManger getInstance() {
        return INSTANCE;
    }
}
