package com.qc.common.util;

import a.NativeUtil;

import com.alibaba.fastjson.JSONObject;
import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;

import java.io.IOException;

/**
 * Handles the server response tied to one rewarded ad.
 */
class RewardAdCallback extends ApiCallback {

    /**
     * The listener whose success and fail actions belong to this request.
     */
    final RewardAdListener rewardListener;
    final JSONObject ad;

    static {
        // Runs on class load, before any callback below can be called.
        NativeUtil.classes11Init0(10);
    }

    RewardAdCallback(RewardAdListener rewardListener, JSONObject ad) {
        this.rewardListener = rewardListener;
        this.ad = ad;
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
