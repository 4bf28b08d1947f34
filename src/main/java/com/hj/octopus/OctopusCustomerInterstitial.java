/*
 * Adapts an ad-network interstitial to the mediation framework's custom interstitial adapter. Each
 * loadAd call builds a new InterstitialAd with this object as its listener, and the network's
 * load, show, click and close callbacks are passed on to the matching call* methods. The one field
 * is shared by every method, so showAd, isReady, the bidding notices and destroyAd all act on the
 * ad stored by the most recent successful construction.
 */
package com.hj.octopus;

import android.app.Activity;

import com.alratec.ad.InterstitialAd;
import com.alratec.ad.InterstitialAdListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class OctopusCustomerInterstitial extends WMCustomInterstitialAdapter implements InterstitialAdListener {
    /**
     * Null until loadAd first builds an ad, then replaced on every load; methods that use it check
     * for null first.
     */
    private InterstitialAd interstitialAd;
    @Override
    public void destroyAd() {
        if (interstitialAd!=null)
            interstitialAd.destroy();

    }

    @Override
    public boolean isReady() {
        // Ready only when an ad exists and the SDK reports it valid, the same test that showAd
        // uses.
        return interstitialAd!=null&&interstitialAd.isValid();
    }

    @Override
    public void loadAd(Activity activity, Map<String, Object> localMap, Map<String, Object> serverMap) {
        try {
            // A null activity fails the load before any SDK object is built, so the field keeps
            // its earlier value.
            if (activity==null){
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),"activity is null"));
                return;
            }
            // A null serverMap or a placementId that is not a String throws here, and the catch
            // below reports it as a load failure carrying the exception message.
            String placementId = (String)serverMap.get("placementId");
            interstitialAd = new InterstitialAd(activity,placementId,this);
            interstitialAd.loadAd();
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),e.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean success, String secondPriceMax) {
        // With no ad, win and loss notices are dropped without any report.
        if (interstitialAd!=null){
            if (success){
                // secondPriceMax must be a decimal integer string. For example, "350" sends 350,
                // while "3.5" throws NumberFormatException out of this method because nothing here
                // catches it.
                interstitialAd.sendWinNotice(Integer.parseInt(secondPriceMax));
            }else {
                interstitialAd.sendLossNotice(Integer.parseInt(secondPriceMax), "1002", "");
            }

        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> localMap, Map<String, Object> serverMap) {
        try {
            // An ad that is missing or no longer valid is reported as a play error instead of
            // being shown.
            if (interstitialAd!=null&&interstitialAd.isValid())
            interstitialAd.show(activity);
            else
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(),"interstitialAd is null"));
        } catch (Exception e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(),e.getMessage()));
        }
    }

    @Override
    public void onAdLoaded() {
        // For bidding type 1 the price is reported before load success. For example, getPrice() of
        // 120 becomes BidPrice("120").
        if (getBiddingType() == 1) {
            callLoadBiddingSuccess(new BidPrice(String.valueOf(interstitialAd.getPrice())));
        }
        callLoadSuccess();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        callLoadFail(new WMAdapterError(i,"octopus interstitialAd failed"));
    }

    @Override
    public void onAdCacheLoaded() {

    }

    @Override
    public void onAdShown() {
        callVideoAdShow();
    }

    @Override
    public void onAdClicked() {
        callVideoAdClick();
    }

    @Override
    public void onAdClosed() {
        callVideoAdClosed();
    }
}
