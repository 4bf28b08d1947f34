// Stand-in (WindMill mediation SDK, not served): a banner view; the custom network has no banner, so no fill.
package com.windmill.sdk.banner;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.windmill.sdk.WindMillError;

public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;

    public WMBannerView(Activity activity) {
        super(activity);
    }

    public void setAutoAnimation(boolean animate) {
        setLayoutTransition(animate ? new LayoutTransition() : null);
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        // Fixed false, since nothing loads; the real view reports a loaded banner.
        return false;
    }

    /** Reports no fill on a later turn of the main looper. */
    public void loadAd(WMBannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadError(new WindMillError(WindMillError.ERROR_NO_FILL, "no fill"), request.getPlacementId());
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
