package com.qc.common.ui.activity;

/**
 * Runnable that carries an AdActivity and a delay in milliseconds, for its next step.
 */
public final class AdActivity$$ExternalSyntheticLambda2 implements Runnable {

    public final AdActivity f$0;

    public final long f$1;

    public AdActivity$$ExternalSyntheticLambda2(AdActivity target, long delay) {
        this.f$0 = target;
        this.f$1 = delay;
    }

    @Override
    public final void run() {
        f$0.showAdOrLoadMain(f$1);
    }
}
