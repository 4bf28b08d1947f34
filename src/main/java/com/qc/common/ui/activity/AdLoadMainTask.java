package com.qc.common.ui.activity;

/**
 * Runnable bound to one AdActivity: loads the main screen.
 */
public final class AdLoadMainTask implements Runnable {

    public final AdActivity target;

    public AdLoadMainTask(AdActivity target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // target stays referenced until this task runs or is dropped.
        target.loadMain();
    }
}
