// Stand-in (WindMill mediation SDK, not served): what every custom format adapter shares.
package com.windmill.sdk.custom;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdBase;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.BidPrice;

/** The adapter reports through the call* methods to the mediation ad it is bound to, if any. */
public abstract class WMCustomAdapter {
    private WMAdBase ad;
    private int biddingType;

    public void bind(WMAdBase ad) {
        this.ad = ad;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    /** 1 when the placement is sold by bidding. */
    public int getBiddingType() {
        return biddingType;
    }

    public abstract void notifyBiddingResult(boolean win, String secondPriceMax);

    public abstract void destroyAd();

    public abstract boolean isReady();

    protected void call(int what, WindMillError error) {
        if (ad != null) {
            ad.onAdapterEvent(what, error);
        }
    }

    public void callLoadSuccess() {
        call(WMAdBase.LOADED, null);
    }

    public void callLoadFail(WMAdapterError error) {
        call(WMAdBase.LOAD_ERROR, error);
    }

    public void callLoadBiddingSuccess(BidPrice price) {
        if (ad != null) {
            ad.onAdapterBid(price);
        }
    }
}
