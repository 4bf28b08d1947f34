/*
 * Fire-and-forget callback for ad reports sent to the server; it only logs whether the report was
 * delivered, under the tag AdUtil uses.
 */
package com.qc.common.util;

import android.util.Log;

import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;

import java.io.IOException;

class AdRequestCallback extends ApiCallback {

    /**
     * @param data 数据
     * @throws IOException IO异常
     */
    @Override
    public void onResponse(JsonData data) throws IOException {
        Log.i("AdUtil", "ad info sent");
    }

    @Override
    public void onFailure(String error) {
        Log.w("AdUtil", "ad info not sent: " + error);
    }
}
