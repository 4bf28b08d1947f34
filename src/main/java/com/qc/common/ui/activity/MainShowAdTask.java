package com.qc.common.ui.activity;

/**
 * Runnable bound to one MainActivity: shows the timed ad.
 */
public final class MainShowAdTask implements Runnable {

    public final MainActivity mainActivity;

    public MainShowAdTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        // mainActivity stays referenced until this task runs or is dropped.
        mainActivity.showAdOnce();
    }
}
