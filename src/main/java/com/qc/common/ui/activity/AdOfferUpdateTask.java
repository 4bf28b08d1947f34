/*
 * Carries the version data read from the init answer onto the main thread, where run passes it to
 * AdVersionCallback.offerUpdate.
 */
package com.qc.common.ui.activity;

public final class AdOfferUpdateTask implements Runnable {

    public final AdVersionCallback f$0;

    /**
     * These take the constructor's url, versionName, updateInfo, fileSize and forceUpdate, in that
     * order.
     */
    public final String f$1;
    public final String f$2;
    public final String f$3;
    public final long f$4;
    public final boolean f$5;

    public AdOfferUpdateTask(AdVersionCallback callback, String url, String versionName, String updateInfo, long fileSize, boolean forceUpdate) {
        this.f$0 = callback;
        this.f$1 = url;
        this.f$2 = versionName;
        this.f$3 = updateInfo;
        this.f$4 = fileSize;
        this.f$5 = forceUpdate;
    }

    @Override
    public final void run() {
        f$0.offerUpdate(f$1, f$2, f$3, f$4, f$5);
    }
}
