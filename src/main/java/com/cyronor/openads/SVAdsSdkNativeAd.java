/*
 * Wraps a WMNativeAd built from an SVNativeAdRequest, including the number of ads to request.
 * loadAd reports the outcome through an SVOnAdsNativeAdLoadListener, wrapping errors as SVAdError.
 * After onFeedAdLoad, getNativeAdDataList converts each loaded SDK item into an SVNativeAdData.
 * destroy releases the SDK object.
 */
package com.cyronor.openads;

import android.content.Context;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.domain.SVNativeAdData;
import com.cyronor.openads.listener.SVOnAdsNativeAdLoadListener;
import com.cyronor.openads.req.SVNativeAdRequest;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.ArrayList;
import java.util.List;

public class SVAdsSdkNativeAd {

    private WMNativeAd nativeAd;
    public Context mContext;
    private String placementId;

    public SVAdsSdkNativeAd(Context context, SVNativeAdRequest request) {
        this.mContext = context;
        // Passes the requested ad count to the SDK, so a single load may return several items.
        WMNativeAdRequest ad = new WMNativeAdRequest(request.getPlacementId(), request.getUserId(), request.getAdCount(), request.getOptions());
        nativeAd = new WMNativeAd(context, ad);
        this.placementId = request.getPlacementId();
    }

    public void destroy() {
        nativeAd.destroy();
    }

    /**
     * Builds a new list on each call, keeping the SDK's order: three loaded items give three
     * wrappers. The list is empty when nothing has loaded or the SDK returns null.
     */
    public List<SVNativeAdData> getNativeAdDataList() {
        List<SVNativeAdData> list = new ArrayList<>();
        if (nativeAd.getNativeADDataList() != null && nativeAd.getNativeADDataList().size() > 0) {
            for (WMNativeAdData adData : nativeAd.getNativeADDataList()) {
                SVNativeAdData svNativeAdData = new SVNativeAdData.Builder().nativeAdData(adData).build();
                list.add(svNativeAdData);
            }
        }
        return list;
    }

    public void loadAd(final SVOnAdsNativeAdLoadListener listener) {
        // Each call starts an SDK load; errors are wrapped with code "9902" and the SDK message
        // before being forwarded.
        nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError windMillError, String placementId) {
                SVAdError svAdError = SVAdError.parseErr("9902", windMillError.getMessage());
                listener.onError(svAdError, placementId);
            }

            @Override
            public void onFeedAdLoad(String placementId) {
                listener.onFeedAdLoad(placementId);
            }
        });
    }
}
