// Stand-in (WindMill mediation SDK, not served): a custom network's init proxy.
package com.windmill.sdk.custom;

import android.content.Context;

import java.util.Map;

public abstract class WMCustomAdapterProxy {
    private String initError = "not initialized";

    public abstract void initializeADN(Context context, Map<String, Object> adapterMap);

    public abstract String getNetworkSdkVersion();

    public abstract void notifyPrivacyStatusChange();

    public abstract int baseOnToBidCustomAdapterVersion();

    public void callInitSuccess() {
        initError = null;
    }

    public void callInitFail(int code, String message) {
        initError = code + " " + message;
    }

    /** Null once the network has initialized, else why it has not. */
    public String getInitError() {
        return initError;
    }
}
