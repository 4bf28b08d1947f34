package com.qc.common.ui.activity;

/**
 * Runnable bound to one MainActivity: what follows a granted timed ad.
 */
public final class MainAdRewardedTask implements Runnable {

    public final MainActivity mainActivity;

    public MainAdRewardedTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        // mainActivity stays referenced until this task runs or is dropped.
        mainActivity.onAdRewarded();
    }
}
