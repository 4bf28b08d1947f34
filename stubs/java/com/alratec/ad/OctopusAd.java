// Stand-in (Octopus ad SDK, not served): what its splash, interstitial and reward ads share.
package com.alratec.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * An ad whose creative is blank: it loads on a later turn of the main looper, and is shown as a
 * plain view tagged "octopus_ad" (a click on it is the ad's click) holding a view tagged
 * "octopus_close" (a click on it closes the ad).
 */
abstract class OctopusAd {
    static final int ERROR_NOT_INITIALIZED = 4001;
    static final int ERROR_NO_PLACEMENT = 4002;
    final Handler handler = new Handler(Looper.getMainLooper());

    final Activity activity;
    final String placementId;
    private boolean valid;
    private boolean destroyed;
    private View view;

    OctopusAd(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    void load() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (Octopus.appId == null) {
                failed(ERROR_NOT_INITIALIZED);
            } else if (TextUtils.isEmpty(placementId)) {
                failed(ERROR_NO_PLACEMENT);
            } else {
                valid = true;
                loaded();
            }
        });
    }

    /** Loaded, and not yet shown, lost in bidding or destroyed. */
    public boolean isValid() {
        return valid;
    }

    public int getPrice() {
        return 10;
    }

    public void sendWinNotice(int price) {
        Log.i("Octopus", placementId + " won at " + price);
    }

    /** A lost ad is given up. */
    public void sendLossNotice(int price, String reason, String winner) {
        Log.i("Octopus", placementId + " lost to " + price + " (" + reason + ")");
        valid = false;
    }

    public void destroy() {
        destroyed = true;
        valid = false;
        remove();
    }

    boolean isShowing() {
        return view != null;
    }

    void present(ViewGroup parent) {
        valid = false;
        FrameLayout creative = new FrameLayout(activity);
        creative.setTag("octopus_ad");
        creative.setBackgroundColor(Color.WHITE);
        creative.setOnClickListener(v -> clicked());
        View close = new View(activity);
        close.setTag("octopus_close");
        close.setBackgroundColor(Color.GRAY);
        close.setOnClickListener(v -> close());
        creative.addView(close, new FrameLayout.LayoutParams(96, 96, Gravity.TOP | Gravity.END));
        parent.addView(creative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view = creative;
        shown();
    }

    void close() {
        if (remove()) {
            closed();
        }
    }

    private boolean remove() {
        if (view == null) {
            return false;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        return true;
    }

    abstract void loaded();

    abstract void failed(int code);

    abstract void shown();

    abstract void clicked();

    abstract void closed();
}
