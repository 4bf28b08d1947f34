package com.qc.common.util;

import a.NativeUtil;

import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;

import java.io.IOException;

/**
 * Handles the server response of an ad request.
 */
class AdRequestCallback extends ApiCallback {

    static {
        // Runs on class load, before any callback below can be called.
        NativeUtil.classes11Init0(83);
    }

    /**
     * @param data 数据
     * @throws IOException IO异常
     */
    @Override
    public native void onResponse(JsonData data) throws IOException;

    /**
     * Receives the error text when the request fails.
     */
    @Override
    public native void onFailure(String error);
}
