/*
 * Adapts an ad-network splash ad to the mediation framework's custom splash adapter. loadAd builds
 * a SplashAd with this object as its listener, and the callbacks report load success, including
 * the bid price for bidding type 1, or load failure. showAd draws the ad into the container passed
 * at show time. Display, click and close events go to the splash-specific call* methods.
 */
package com.hj.octopus;

import android.app.Activity;
import android.view.ViewGroup;

import com.alratec.ad.SplashAd;
import com.alratec.ad.SplashAdListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

public class OctopusCustomerSplash extends WMCustomSplashAdapter implements SplashAdListener {
    /**
     * Null until loadAd builds an ad; showAd, isReady, destroyAd and the bidding notices all check
     * it first.
     */
    private SplashAd splashAd;
    @Override
    public void loadAd(Activity activity, ViewGroup viewGroup, Map<String, Object> localMap, Map<String, Object> serverMap) {
        try {
            if (activity==null){
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),"activity is null"));
                return;
            }
            String placementId = (String)serverMap.get("placementId");
            // The load outcome arrives through onAdLoaded or onAdFailedToLoad on this object; any
            // exception before that is reported by the catch.
            splashAd = new SplashAd(activity,  placementId,this);
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),e.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean success, String secondPriceMax) {
        // Without an ad the notices are dropped. secondPriceMax must be an integer string, since
        // parseInt throws on anything else.
        if (splashAd!=null){
            if (success){
                splashAd.sendWinNotice(Integer.parseInt(secondPriceMax));
            }else {
                splashAd.sendLossNotice(Integer.parseInt(secondPriceMax), "1002", "");
            }

        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> extra) {
        try {
            if(splashAd!=null&&splashAd.isValid()){
                // The viewGroup given to showAd is used here; the one passed to loadAd is not
                // read.
                splashAd.showAd(viewGroup);
            }else {
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(),"mSplashAD is null"));
            }
        } catch (Exception e) {
           callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(),e.getMessage()));
        }
    }

    @Override
    public void destroyAd() {
        if (splashAd!=null)
            splashAd.destroy();
    }

    @Override
    public boolean isReady() {
        return splashAd!=null&&splashAd.isValid();
    }

    @Override
    public void onAdLoaded() {
        // For bidding type 1 the price is reported before load success. For example, a price of 90
        // becomes BidPrice("90").
        if (getBiddingType() == 1) {
            callLoadBiddingSuccess(new BidPrice(String.valueOf(splashAd.getPrice())));
        }
        callLoadSuccess();
    }

    /**
     * Countdown ticks are not passed on to the framework.
     */
    @Override
    public void onAdTick(long l) {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        callLoadFail(new WMAdapterError(i,"octopus splash failed"));
    }

    @Override
    public void onAdCacheLoaded() {

    }

    @Override
    public void onAdShown() {
        callSplashAdShow();
    }

    @Override
    public void onAdClicked() {
        callSplashAdClick();
    }

    @Override
    public void onAdClosed() {
        callSplashAdClosed();
    }
}
