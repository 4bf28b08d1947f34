/*
 * Runnable that holds an activity, a version tag, an apk file and its size, and on run passes all
 * four unchanged and in that order to VersionUtil.setupDialog.
 */
package com.qc.common.util;

import android.app.Activity;

import java.io.File;

public final class VersionDialogTask implements Runnable {
    public final Activity f$0;
    public final String f$1;
    public final File f$2;
    public final long f$3;

    public VersionDialogTask(Activity activity, String versionTag, File apkFile, long fileSize) {
        this.f$0 = activity;
        this.f$1 = versionTag;
        this.f$2 = apkFile;
        this.f$3 = fileSize;
    }

    public final void run() {
        VersionUtil.setupDialog(this.f$0, this.f$1, this.f$2, this.f$3);
    }
}
