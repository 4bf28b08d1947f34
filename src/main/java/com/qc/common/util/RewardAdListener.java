/*
 * Follows one rewarded video started by AdUtil.showVideoAd. The loaded video is shown at once. A
 * valid reward sets AdUtil.videoSuccess and reports the ad tag and which to the server, after
 * which RewardAdCallback runs success. Load errors, play errors and closing without a reward go to
 * end, which opens the main screen for the splash video and runs fail for the others.
 */
package com.qc.common.util;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.cyronor.openads.SVRewardVerify;
import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkRewardListener;
import com.qc.common.api.Api;
import com.qc.common.ui.activity.AdActivity;

import java.util.HashMap;

class RewardAdListener implements SVOnAdsSdkRewardListener {
    final boolean[] isClose;
    final int which;
    final Activity activity;
    final Runnable fail;
    final Runnable success;

    RewardAdListener(Activity activity, int which, boolean[] isClose, Runnable fail, Runnable success) {
        this.activity = activity;
        this.which = which;
        this.isClose = isClose;
        this.fail = fail;
        this.success = success;
    }

    @Override
    public void onVideoAdLoadSuccess(String adTag) {
        AdUtil.rewardAd.show(activity, new HashMap<>());
    }

    @Override
    public void onVideoAdPlayEnd() {
    }

    @Override
    public void onVideoAdPlayStart() {
    }

    @Override
    public void onVideoRewarded(String adTag, SVRewardVerify svRewardVerify) {
        // An invalid verification leaves videoSuccess false, so closing the video afterwards goes
        // to end.
        if (svRewardVerify.isValid()) {
            AdUtil.videoSuccess = true;
            JSONObject ad = new JSONObject();
            ad.put("adId", adTag);
            ad.put("which", which);
            Api.updateAd(ad, new RewardAdCallback(this, ad));
        }
    }

    @Override
    public void onVideoAdLoadError(SVAdError adError, String s) {
        // A load error takes the same path as a play error: it is logged, then end runs.
        onVideoAdPlayError(adError, s);
    }

    @Override
    public void onVideoAdPlayError(SVAdError adError, String s) {
        Log.w("AdUtil", AdUtil.getErrorMsg(adError));
        end();
    }

    /**
     * Without the reward the fail action runs; with it, the server's answer runs the success action.
     */
    @Override
    public void onVideoAdClosed() {
        isClose[0] = true;
        // The splash video continues to the main screen on close even when rewarded; other videos
        // end here only without a reward.
        if (which == AdUtil.VIDEO_SPLASH || !AdUtil.videoSuccess) {
            end();
        }
    }

    @Override
    public void onVideoAdClicked() {
    }

    /**
     * The splash video goes on to the main screen; the others run fail.
     */
    private void end() {
        if (which == AdUtil.VIDEO_SPLASH) {
            ((AdActivity) activity).loadMain();
        } else if (fail != null) {
            fail.run();
        }
    }
}
