/*
 * Runnable that keeps an activity, a version tag, a file size and an update url, and on each run
 * hands all four to VersionUpdateListener.downloadApk.
 */
package com.qc.common.util;

import android.app.Activity;

public final class ApkDownloadTask implements Runnable {
    public final Activity activity;
    public final String versionTag;
    public final long fileSize;
    public final String updateUrl;

    public ApkDownloadTask(Activity activity, String versionTag, long fileSize, String updateUrl) {
        this.activity = activity;
        this.versionTag = versionTag;
        this.fileSize = fileSize;
        this.updateUrl = updateUrl;
    }

    public final void run() {
        VersionUpdateListener.downloadApk(this.activity, this.versionTag, this.fileSize, this.updateUrl);
    }
}
