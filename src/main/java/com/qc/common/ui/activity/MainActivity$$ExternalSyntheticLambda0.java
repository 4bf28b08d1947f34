package com.qc.common.ui.activity;

/**
 * Runnable bound to one MainActivity: shows the timed ad.
 */
public final class MainActivity$$ExternalSyntheticLambda0 implements Runnable {

    public final MainActivity f$0;

    public MainActivity$$ExternalSyntheticLambda0(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        f$0.showAdOnce();
    }
}
