/*
 * Adapts an ad-network rewarded video to the mediation framework's custom reward adapter. loadAd
 * builds a RewardVideoAd with this object as its listener, and the network's callbacks are passed
 * on as load, show, complete, click, close and reward events. The activity lifecycle overrides
 * call the superclass first and then pause, resume or destroy the stored ad. Every method works on
 * the single field set by the most recent load.
 */
package com.hj.octopus;

import android.app.Activity;

import com.alratec.ad.RewardItem;
import com.alratec.ad.RewardVideoAd;
import com.alratec.ad.RewardVideoAdListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class OctopusCustomerReward extends WMCustomRewardAdapter implements RewardVideoAdListener {
    /**
     * Replaced on each loadAd and null before the first one; the lifecycle and show paths skip or
     * report an error while it is null.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }

    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (rewardVideoAd != null) {
            rewardVideoAd.resume();
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (rewardVideoAd != null) {
            rewardVideoAd.pause();
        }
    }

    @Override
    public void loadAd(Activity activity, Map<String, Object> localMap, Map<String, Object> serverMap) {
        try {
            // A null activity fails the load before the field is touched.
            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }

            // A missing serverMap or a non-String placementId throws here and is reported as a
            // load failure with the exception message.
            String placementId = (String)serverMap.get("placementId");
            rewardVideoAd = new RewardVideoAd(activity, placementId, this);
            rewardVideoAd.loadAd();
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean success, String secondPriceMax) {
        // Notices are sent only if an ad was built. secondPriceMax must parse as an int, so "80"
        // sends 80, and any other form throws out of this method.
        if (rewardVideoAd != null) {
            if (success){
                rewardVideoAd.sendWinNotice(Integer.parseInt(secondPriceMax));
            }else {
               rewardVideoAd.sendLossNotice(Integer.parseInt(secondPriceMax), "1002", "");
            }

        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> localMap, Map<String, Object> serverMap) {
        try {
            // An ad that is missing or invalid is reported as a play error instead of being shown.
            if (rewardVideoAd!=null&&rewardVideoAd.isValid())
            rewardVideoAd.show(activity);
            else
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(),"rewardVideoAd is null"));
        } catch (Exception e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(),e.getMessage()));
        }

    }

    @Override
    public void destroyAd() {
        // The same destroy call runs from onDestroy, so the ad may receive destroy twice.
        if (rewardVideoAd!=null)
        rewardVideoAd.destroy();
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd!=null&&rewardVideoAd.isValid();
    }

    @Override
    public void onRewardVideoAdLoaded() {
        // For bidding type 1 the price is reported before load success. For example, a price of
        // 200 becomes BidPrice("200").
        if (getBiddingType() == 1) {
            callLoadBiddingSuccess(new BidPrice(String.valueOf(rewardVideoAd.getPrice())));
        }
        callLoadSuccess();
    }

    @Override
    public void onRewardVideoAdFailedToLoad(int i) {
        callLoadFail(new WMAdapterError(i,"octopus rewardVideoAd failed"));
    }

    @Override
    public void onRewardVideoAdShown() {
        callVideoAdShow();
    }

    @Override
    public void onRewardVideoAdComplete() {
        callVideoAdPlayComplete();
    }

    @Override
    public void onRewardVideoAdClosed() {
        callVideoAdClosed();
    }

    @Override
    public void onRewardVideoAdClicked() {
        callVideoAdClick();
    }

    /**
     * The cache event is ignored; readiness is reported from onRewardVideoAdLoaded.
     */
    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward is always reported as granted, and the RewardItem contents are not read.
        callVideoAdReward(true);
    }
}
