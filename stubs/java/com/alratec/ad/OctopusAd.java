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
import android.widget.TextView;

/**
 * An ad whose creative is a placeholder: it loads on a later turn of the main looper, and is shown
 * as a blue view reading 广告, tagged "octopus_ad" (a click on it is the ad's click), holding a
 * 关闭 label tagged "octopus_close" (a click on it closes the ad).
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
        creative.setBackgroundColor(0xFF3F51B5);
        creative.setOnClickListener(v -> clicked());
        creative.addView(label("广告", 32), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = label("关闭", 16);
        close.setTag("octopus_close");
        close.setBackgroundColor(0xFF212121);
        close.setOnClickListener(v -> close());
        creative.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        parent.addView(creative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view = creative;
        shown();
    }

    private TextView label(String text, int size) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextSize(size);
        label.setTextColor(Color.WHITE);
        label.setPadding(24, 24, 24, 24);
        return label;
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
