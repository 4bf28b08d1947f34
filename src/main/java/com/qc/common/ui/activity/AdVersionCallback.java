/*
 * Reads the "version" entry from the data that AdInitCallback passes on and compares it with the
 * running versionName. A newer version leads to the update dialog, shown on the main thread with
 * an AdUpdateListener. No update, or a failed check, calls AdActivity.loadNextOf so the start is
 * not held up.
 */
package com.qc.common.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;
import com.qc.common.util.VersionUtil;

import java.io.IOException;

/**
 * The version check on the server's init data: a newer version is offered, otherwise the start goes on.
 */
class AdVersionCallback extends ApiCallback {

    AdVersionCallback(AdActivity activity) {
        this.activity = activity;
    }

    final AdActivity activity;

    @Override
    public void onResponse(JsonData jsonData) throws IOException {
        JSONObject v = ((JSONObject) jsonData.getData()).getJSONObject("version");
        // existUpdate compares the running VersionUtil.versionName with the server's versionName;
        // true means an update is offered.
        if (VersionUtil.existUpdate(VersionUtil.versionName, v.getString("versionName"))) {
            // The dialog must be shown on the main thread, and this method can run on okhttp's
            // thread, so the work is posted as a task.
            AdActivity.mainTreadOf(activity, new AdOfferUpdateTask(this, v.getString("url"),
                    v.getString("versionName"), v.getString("info"), v.getLongValue("size"), v.getBooleanValue("force")));
        } else {
            AdActivity.loadNextOf(activity);
        }
    }

    void offerUpdate(String url, String versionName, String updateInfo, long fileSize, boolean forceUpdate) {
        AdUpdateListener listener = new AdUpdateListener(this, forceUpdate);
        VersionUtil.updateApp(activity, url, versionName, updateInfo, fileSize, listener);
    }

    @Override
    public void onFailure(String error) {
        AdActivity.loadNextOf(activity);
    }
}
