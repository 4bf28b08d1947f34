package com.qc.common.ui.activity;

/**
 * Runnable bound to one AdActivity: hides the ad and goes on to the main screen.
 */
public final class AdHideAndLoadMainTask implements Runnable {

    public final AdActivity target;

    public AdHideAndLoadMainTask(AdActivity target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // target stays referenced until this task runs or is dropped.
        target.hideAdAndLoadMain();
    }
}
