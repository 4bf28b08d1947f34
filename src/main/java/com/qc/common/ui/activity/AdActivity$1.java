package com.qc.common.ui.activity;

import a.NativeUtil;

import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;

import java.io.IOException;

/**
 * Server callback tied to one AdActivity. Both the response and failure handlers are native.
 */
class AdActivity$1 extends ApiCallback {

    static {
        NativeUtil.classes11Init0(34);
    }

    final AdActivity this$0;

    AdActivity$1(AdActivity ad) {
        this.this$0 = ad;
    }

    @Override
    public native void onResponse(JsonData jsonData) throws IOException;

    @Override
    public native void onFailure(String error);
}
