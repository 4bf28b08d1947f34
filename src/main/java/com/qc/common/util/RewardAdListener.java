package com.qc.common.util;

import a.NativeUtil;

import android.app.Activity;

import com.cyronor.openads.SVRewardVerify;
import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkRewardListener;

/**
 * Receives reward video events for one showing.
 */
class RewardAdListener implements SVOnAdsSdkRewardListener {
    /**
     * Held as an array so a close flag set here is seen by every holder of the same array.
     */
    final boolean[] isClose;
    /**
     * One of the VIDEO_ values in AdUtil.
     */
    final int which;
    final Activity activity;
    /**
     * fail and success are the actions passed to AdUtil.showVideoAd.
     */
    final Runnable fail;
    final Runnable success;

    static {
        // Runs on class load, before any callback below can be called.
        NativeUtil.classes11Init0(79);
    }

    RewardAdListener(Activity activity, int which, boolean[] isClose, Runnable fail, Runnable success) {
        this.activity = activity;
        this.which = which;
        this.isClose = isClose;
        this.fail = fail;
        this.success = success;
    }

    @Override
    public native void onVideoAdLoadSuccess(String adTag);

    @Override
    public native void onVideoAdPlayEnd();

    @Override
    public native void onVideoAdPlayStart();

    /**
     * Called when the SDK grants the reward for a watched video.
     */
    @Override
    public native void onVideoRewarded(String adTag, SVRewardVerify svRewardVerify);

    /**
     * Load errors and play errors come through separate callbacks.
     */
    @Override
    public native void onVideoAdLoadError(SVAdError adError, String s);

    @Override
    public native void onVideoAdPlayError(SVAdError adError, String s);

    @Override
    public native void onVideoAdClosed();

    @Override
    public native void onVideoAdClicked();
}
