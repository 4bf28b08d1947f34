/*
 * Handles the server's answer to a reward report. An answer runs the caller's success action, if
 * there is one, and a failure shows a toast instead.
 */
package com.qc.common.util;

import com.alibaba.fastjson.JSONObject;
import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;

import java.io.IOException;

import the.one.base.util.ToastUtil;

class RewardAdCallback extends ApiCallback {

    final RewardAdListener rewardListener;
    final JSONObject ad;

    RewardAdCallback(RewardAdListener rewardListener, JSONObject ad) {
        this.rewardListener = rewardListener;
        this.ad = ad;
    }

    /**
     * @param data 数据
     * @throws IOException IO异常
     */
    @Override
    public void onResponse(JsonData data) throws IOException {
        if (rewardListener.success != null) {
            // Success goes through runOnUiThread, so it runs on the activity's UI thread whichever
            // thread delivers the answer.
            rewardListener.activity.runOnUiThread(rewardListener.success);
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtil.show("奖励领取失败：" + error);
    }
}
