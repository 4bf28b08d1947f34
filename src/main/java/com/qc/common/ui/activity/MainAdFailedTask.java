package com.qc.common.ui.activity;

/**
 * Runnable bound to one MainActivity: what follows a failed timed ad.
 */
public final class MainAdFailedTask implements Runnable {

    public final MainActivity mainActivity;

    public MainAdFailedTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        // mainActivity stays referenced until this task runs or is dropped.
        mainActivity.onAdFailed();
    }
}
