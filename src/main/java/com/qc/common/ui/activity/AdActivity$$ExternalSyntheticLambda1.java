package com.qc.common.ui.activity;

/**
 * Runnable bound to one AdActivity: loads the main screen.
 */
public final class AdActivity$$ExternalSyntheticLambda1 implements Runnable {

    public final AdActivity f$0;

    public AdActivity$$ExternalSyntheticLambda1(AdActivity target) {
        this.f$0 = target;
    }

    @Override
    public final void run() {
        f$0.loadMain();
    }
}
