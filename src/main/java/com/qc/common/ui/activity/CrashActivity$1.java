package com.qc.common.ui.activity;

import a.NativeUtil;

import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;

import java.io.IOException;

/**
 * Callback for the error report request. Both outcomes are handled natively.
 */
class CrashActivity$1 extends ApiCallback {

    static {
        NativeUtil.classes11Init0(75);
    }

    final CrashActivity this$0;

    CrashActivity$1(CrashActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void onResponse(JsonData jsonData) throws IOException;

    @Override
    public native void onFailure(String error);
}
