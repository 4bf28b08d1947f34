package com.qc.common.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.qc.common.api.en.ApiData;
import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;
import com.qc.common.en.data.Data;

import java.io.IOException;

/**
 * Server callback tied to one AdActivity: stores the server's data, then goes on either way on the
 * main thread.
 */
class AdInitCallback extends ApiCallback {

    final AdActivity activity;

    AdInitCallback(AdActivity ad) {
        this.activity = ad;
    }

    @Override
    public void onResponse(JsonData jsonData) throws IOException {
        // Marked before the data is stored, so it stays set even if storing the data throws.
        Data.connectServer = true;
        ApiData.setData((JSONObject) jsonData.getData());
        // Reuses this same answer for the version check instead of a second request; that callback
        // continues the start.
        new AdVersionCallback(activity).onResponse(jsonData);
    }

    @Override
    public void onFailure(String error) {
        // A failure still continues the start, moved to the main thread because this runs on
        // okhttp's thread.
        AdActivity.mainTreadOf(activity, () -> AdActivity.initOf(activity));
    }
}
