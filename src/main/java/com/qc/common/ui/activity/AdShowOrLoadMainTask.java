package com.qc.common.ui.activity;

/**
 * Runnable that carries an AdActivity and a delay in milliseconds, for its next step.
 */
public final class AdShowOrLoadMainTask implements Runnable {

    public final AdActivity target;

    public final long delay;

    public AdShowOrLoadMainTask(AdActivity target, long delay) {
        this.target = target;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // delay is fixed at construction, not read when the task runs.
        target.showAdOrLoadMain(delay);
    }
}
