package com.qc.common.util;

import a.NativeUtil;

import android.view.ViewGroup;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkBannerListener;

/**
 * Receives banner events for the banner shown in bannerContainer.
 */
class BannerAdListener implements SVOnAdsSdkBannerListener {
    final ViewGroup bannerContainer;

    static {
        // Runs on class load, before any callback below can be called.
        NativeUtil.classes11Init0(84);
    }

    BannerAdListener(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    @Override
    public native void onAdLoadSuccess(String adTag);

    @Override
    public native void onAdShown();

    @Override
    public native void onAdClicked();

    @Override
    public native void onAdClosed();

    @Override
    public native void onAdAutoRefreshed();

    /**
     * Auto refresh failures come apart from the first load error.
     */
    @Override
    public native void onAdAutoRefreshFail(SVAdError adError, String adTag);

    @Override
    public native void onAdLoadError(SVAdError adError, String adTag);
}
