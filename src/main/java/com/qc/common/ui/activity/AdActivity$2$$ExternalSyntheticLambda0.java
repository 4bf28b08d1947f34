package com.qc.common.ui.activity;

/**
 * Runnable that captures one update check's values so the update prompt can be built later from a
 * single snapshot.
 */
public final class AdActivity$2$$ExternalSyntheticLambda0 implements Runnable {

    public final AdActivity$2 f$0;

    public final String f$1;
    public final String f$2;
    public final String f$3;
    public final long f$4;
    public final boolean f$5;

    /**
     * Keeps the argument order of the update handler: url, version name, info, file size, force
     * flag.
     */
    public AdActivity$2$$ExternalSyntheticLambda0(AdActivity$2 callback, String url, String versionName, String updateInfo, long fileSize, boolean forceUpdate) {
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
