// Stand-in (WindMill mediation SDK, not served): the mediation part of its splash, interstitial and reward ads.
package com.windmill.sdk.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapter;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one placement through the adapter the strategy names, holds the auction for bidding
 * placements, and hands the adapter's events to the subclass's listener.
 */
public abstract class WMAdBase {
    public static final int LOADED = 0, LOAD_ERROR = 1, SHOW = 2, CLICK = 3, CLOSE = 4, COMPLETE = 5, REWARD = 6, PLAY_ERROR = 7;

    protected final Activity activity;
    protected final AdInfo adInfo = new AdInfo();
    private final WMAdRequest request;
    private final String format;
    private final Map<String, Object> serverMap = new HashMap<>();
    private WMCustomAdapter adapter;
    private BidPrice bid;

    protected WMAdBase(Activity activity, WMAdRequest request, String format) {
        this.activity = activity;
        this.request = request;
        this.format = format;
    }

    public String getPlacementId() {
        return request.getPlacementId();
    }

    public boolean isReady() {
        return adapter != null && adapter.isReady();
    }

    public void destroy() {
        if (adapter != null) {
            adapter.destroyAd();
            adapter.bind(null);
            adapter = null;
        }
    }

    /** Starts a load; container is only used by splash adapters. */
    protected void load(ViewGroup container) {
        destroy();
        bid = null;
        try {
            adapter = WindMillAd.sharedAds().createAdapter(getPlacementId(), format, serverMap);
        } catch (Exception e) {
            WindMillError error = new WindMillError(WindMillError.ERROR_NO_FILL, e.getMessage());
            new Handler(Looper.getMainLooper()).post(() -> onEvent(LOAD_ERROR, error));
            return;
        }
        adapter.bind(this);
        if (adapter instanceof WMCustomSplashAdapter) {
            ((WMCustomSplashAdapter) adapter).loadAd(activity, container, request.getOptions(), serverMap);
        } else {
            ((WMCustomInterstitialAdapter) adapter).loadAd(activity, request.getOptions(), serverMap);
        }
    }

    protected void show(Activity activity, ViewGroup container, HashMap<String, String> options) {
        if (adapter == null) {
            onEvent(PLAY_ERROR, new WindMillError(WindMillError.ERROR_NOT_READY, "ad not loaded"));
        } else if (adapter instanceof WMCustomSplashAdapter) {
            ((WMCustomSplashAdapter) adapter).showAd(activity, container, serverMap);
        } else {
            ((WMCustomInterstitialAdapter) adapter).showAd(activity, options, serverMap);
        }
    }

    public void onAdapterBid(BidPrice price) {
        bid = price;
    }

    /**
     * A bidding adapter's load is its bid: it wins when the price reaches the placement's floor, and
     * is told the result with the floor as the second price; a lost bid is no fill.
     */
    public void onAdapterEvent(int what, WindMillError error) {
        if (what == LOADED && adapter.getBiddingType() == 1) {
            int floor = (Integer) serverMap.get("bid_floor");
            boolean win = bid != null && Double.parseDouble(bid.getPrice()) >= floor;
            adapter.notifyBiddingResult(win, String.valueOf(floor));
            if (!win) {
                what = LOAD_ERROR;
                error = new WindMillError(WindMillError.ERROR_NO_FILL, "bid below floor " + floor);
            }
        }
        onEvent(what, error);
    }

    protected abstract void onEvent(int what, WindMillError error);
}
