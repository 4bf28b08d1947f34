package com.qc.common.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;
import com.qc.common.util.VersionUtil;

import java.io.IOException;

/**
 * The version check on the server's init data: a newer version is offered, otherwise the start goes on.
 */
class AdActivity$2 extends ApiCallback {

    AdActivity$2(AdActivity activity) {
        this.this$0 = activity;
    }

    final AdActivity this$0;

    @Override
    public void onResponse(JsonData jsonData) throws IOException {
        JSONObject v = ((JSONObject) jsonData.getData()).getJSONObject("version");
        if (VersionUtil.existUpdate(VersionUtil.versionName, v.getString("versionName"))) {
            AdActivity.mainTreadOf(this$0, new AdActivity$2$$ExternalSyntheticLambda0(this, v.getString("url"),
                    v.getString("versionName"), v.getString("info"), v.getLongValue("size"), v.getBooleanValue("force")));
        } else {
            AdActivity.loadNextOf(this$0);
        }
    }

    /**
     * Builds the listener with the same force flag passed here, so the dialog and its buttons
     * agree on whether the update is mandatory.
     */
    void offerUpdate(String url, String versionName, String updateInfo, long fileSize, boolean forceUpdate) {
        AdActivity$2$1 listener = new AdActivity$2$1(this, forceUpdate);
        VersionUtil.updateApp(this$0, url, versionName, updateInfo, fileSize, listener);
    }

    @Override
    public void onFailure(String error) {
        AdActivity.loadNextOf(this$0);
    }
}
