package com.qc.common.util;

import android.app.Activity;

public final class VersionUtil$2$$ExternalSyntheticLambda0 implements Runnable {
    public final Activity f$0;
    public final String f$1;
    public final long f$2;
    public final String f$3;

    public VersionUtil$2$$ExternalSyntheticLambda0(Activity activity, String versionTag, long fileSize, String updateUrl) {
        this.f$0 = activity;
        this.f$1 = versionTag;
        this.f$2 = fileSize;
        this.f$3 = updateUrl;
    }

    public final void run() {
        VersionUtil$2.downloadApk(this.f$0, this.f$1, this.f$2, this.f$3);
    }
}
