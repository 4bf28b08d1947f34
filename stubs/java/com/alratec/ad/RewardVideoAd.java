// Stand-in (Octopus ad SDK, not served): a reward video ad.
package com.alratec.ad;

import android.app.Activity;
import android.view.ViewGroup;

/** The blank video plays for three seconds once shown; at its end the reward is granted. */
public class RewardVideoAd extends OctopusAd {
    private final RewardVideoAdListener listener;
    private boolean complete;
    private final Runnable end = this::end;

    public RewardVideoAd(Activity activity, String placementId, RewardVideoAdListener listener) {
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

    private void end() {
        if (isShowing()) {
            complete = true;
            listener.onRewardVideoAdComplete();
            listener.onRewarded(new RewardItem());
        }
    }

    public void pause() {
        handler.removeCallbacks(end);
    }

    /** Plays the video again from its start. */
    public void resume() {
        if (isShowing() && !complete) {
            pause();
            handler.postDelayed(end, 3000);
        }
    }

    @Override
    void loaded() {
        listener.onRewardVideoAdLoaded();
    }

    @Override
    void failed(int code) {
        listener.onRewardVideoAdFailedToLoad(code);
    }

    @Override
    void shown() {
        listener.onRewardVideoAdShown();
        resume();
    }

    @Override
    void clicked() {
        listener.onRewardVideoAdClicked();
    }

    @Override
    void closed() {
        pause();
        listener.onRewardVideoAdClosed();
    }
}
