package com.qc.common.ui.activity;

/**
 * Runnable bound to one MainActivity: what follows a failed timed ad.
 */
public final class MainActivity$$ExternalSyntheticLambda1 implements Runnable {

    public final MainActivity f$0;

    public MainActivity$$ExternalSyntheticLambda1(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        f$0.onAdFailed();
    }
}
