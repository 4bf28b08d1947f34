// Stand-in (WindMill mediation SDK, not served): a native ad; the custom network has no native ads, so no fill.
package com.windmill.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;

import java.util.Collections;
import java.util.List;

public class WMNativeAd {
    private final WMNativeAdRequest request;

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.request = request;
    }

    /** Reports no fill on a later turn of the main looper. */
    public void loadAd(NativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new WindMillError(WindMillError.ERROR_NO_FILL, "no fill"), request.getPlacementId()));
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return Collections.emptyList();
    }

    public void destroy() {
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);
        void onFeedAdLoad(String placementId);
    }
}
