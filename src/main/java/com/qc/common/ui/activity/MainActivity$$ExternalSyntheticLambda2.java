package com.qc.common.ui.activity;

/**
 * Runnable bound to one MainActivity: what follows a granted timed ad.
 */
public final class MainActivity$$ExternalSyntheticLambda2 implements Runnable {

    public final MainActivity f$0;

    public MainActivity$$ExternalSyntheticLambda2(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final void run() {
        f$0.onAdRewarded();
    }
}
