/*
 * Listens to one banner load. On success it places AdUtil's current banner in the container. On
 * close, on a load failure or on a failed auto refresh it empties the container, so no stale
 * banner stays.
 */
package com.qc.common.util;

import android.util.Log;
import android.view.ViewGroup;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkBannerListener;

class BannerAdListener implements SVOnAdsSdkBannerListener {
    final ViewGroup bannerContainer;

    BannerAdListener(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onAdLoadSuccess(String adTag) {
        AdUtil.bannerView.showAd(bannerContainer);
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        bannerContainer.removeAllViews();
    }

    @Override
    public void onAdAutoRefreshed() {
    }

    @Override
    public void onAdAutoRefreshFail(SVAdError adError, String adTag) {
        // A failed auto refresh is handled like a failed load: it is logged and the container is
        // cleared.
        onAdLoadError(adError, adTag);
    }

    @Override
    public void onAdLoadError(SVAdError adError, String adTag) {
        Log.w("AdUtil", "banner failed: " + AdUtil.getErrorMsg(adError));
        bannerContainer.removeAllViews();
    }
}
