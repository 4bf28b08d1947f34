package com.qc.common.ui.activity;

/**
 * Runnable bound to one AdActivity: hides the ad and goes on to the main screen.
 */
public final class AdActivity$$ExternalSyntheticLambda0 implements Runnable {

    public final AdActivity f$0;

    public AdActivity$$ExternalSyntheticLambda0(AdActivity target) {
        this.f$0 = target;
    }

    @Override
    public final void run() {
        f$0.hideAdAndLoadMain();
    }
}
