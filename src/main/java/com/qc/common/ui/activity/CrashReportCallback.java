package com.qc.common.ui.activity;

import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;

import java.io.IOException;

import the.one.base.util.ToastUtil;

/**
 * Callback for the error report request: once it is sent, it is not sent again.
 */
class CrashReportCallback extends ApiCallback {

    final CrashActivity activity;

    CrashReportCallback(CrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonData jsonData) throws IOException {
        // Only a success clears the flag; after a failure a report can still be sent.
        activity.needSend = false;
        ToastUtil.show("错误已上报");
    }

    @Override
    public void onFailure(String error) {
        ToastUtil.show("错误上报失败：" + error);
    }
}
