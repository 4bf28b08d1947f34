// Stand-in (Octopus ad SDK, not served): an interstitial ad.
package com.alratec.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class InterstitialAd extends OctopusAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(Activity activity, String placementId, InterstitialAdListener listener) {
        super(activity, placementId);
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    /** Covers the activity's content. */
    public void show(Activity activity) {
        present((ViewGroup) activity.findViewById(android.R.id.content));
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
