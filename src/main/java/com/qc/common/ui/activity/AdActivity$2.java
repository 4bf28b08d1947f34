package com.qc.common.ui.activity;

import a.NativeUtil;

import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;
import com.qc.common.util.VersionUtil;

import java.io.IOException;

/**
 * Server callback for the version check. Only the prompt step below is in Java.
 */
class AdActivity$2 extends ApiCallback {

    static {
        NativeUtil.classes11Init0(36);
    }

    AdActivity$2(AdActivity activity) {
        this.this$0 = activity;
    }

    final AdActivity this$0;

    @Override
    public native void onResponse(JsonData jsonData) throws IOException;

    /**
     * Builds the listener with the same force flag passed here, so the dialog and its buttons
     * agree on whether the update is mandatory.
     */
    void _lambda$onResponse$0$com_qc_common_ui_activity_AdActivity$2(String url, String versionName, String updateInfo, long fileSize, boolean forceUpdate) {
        AdActivity$2$1 listener = new AdActivity$2$1(this, forceUpdate);
        VersionUtil.updateApp(this$0, url, versionName, updateInfo, fileSize, listener);
    }

    @Override
    public native void onFailure(String error);
}
