// Stand-in (Octopus ad SDK, not served): a splash ad.
package com.alratec.ad;

import android.app.Activity;
import android.view.ViewGroup;

/** Starts loading when made; once shown it counts down and closes itself after five seconds. */
public class SplashAd extends OctopusAd {
    private final SplashAdListener listener;
    private long millisLeft;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!isShowing()) {
                return;
            }
            if (millisLeft <= 0) {
                close();
                return;
            }
            listener.onAdTick(millisLeft);
            millisLeft -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    public SplashAd(Activity activity, String placementId, SplashAdListener listener) {
        super(activity, placementId);
        this.listener = listener;
        load();
    }

    public void showAd(ViewGroup container) {
        present(container);
    }

    @Override
    void loaded() {
        listener.onAdLoaded();
    }

    @Override
    void failed(int code) {
        listener.onAdFailedToLoad(code);
    }

    @Override
    void shown() {
        listener.onAdShown();
        millisLeft = 5000;
        tick.run();
    }

    @Override
    void clicked() {
        listener.onAdClicked();
    }

    @Override
    void closed() {
        listener.onAdClosed();
    }
}
