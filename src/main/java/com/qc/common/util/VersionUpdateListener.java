/*
 * Dialog action that starts an apk update: onClick dismisses the dialog and runs an
 * ApkDownloadTask on a new thread. downloadApk clears VersionUtil.updateComplete, calls
 * VersionUtil.showDialog for the target file, downloads only when the file or stored tag is out of
 * date, then sets the flag again.
 */
package com.qc.common.util;

import android.app.Activity;

import com.qc.common.en.SettingEnum;
import com.qc.common.en.data.Data;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.util.Objects;

class VersionUpdateListener implements QMUIDialogAction.ActionListener {
    final Activity activity;
    final long fileSize;
    final String updateUrl;
    final String versionTag;

    VersionUpdateListener(Activity activity, String versionTag, long fileSize, String updateUrl) {
        this.activity = activity;
        this.versionTag = versionTag;
        this.fileSize = fileSize;
        this.updateUrl = updateUrl;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // A new thread is started on every click.
        new Thread(new ApkDownloadTask(activity, versionTag, fileSize, updateUrl)).start();
    }

    static void downloadApk(Activity activity, String versionTag, long fileSize, String updateUrl) {
        // If downloadFile throws, the flag stays false, since the line that sets it is never
        // reached.
        VersionUtil.updateComplete = false;
        File file = new File(Data.getAppPath(), "MyComic.apk");
        VersionUtil.showDialog(activity, file, versionTag, fileSize);
        String localVersion = (String) SettingEnum.APK_VERSION_TAG.value();
        // Download again unless a complete apk of the same version is already there
        if (!file.exists() || file.length() != fileSize || !Objects.equals(localVersion, versionTag)) {
            // The tag is stored before downloading, so a file cut short is caught next time by its
            // length. E.g. a 5,000,000-byte file, fileSize 5,000,000 and a stored tag equal to
            // versionTag skip the download; any one mismatch downloads again.
            SettingEnum.APK_VERSION_TAG.setValue(versionTag);
            DownloadUtil.downloadFile(updateUrl, file.getAbsolutePath());
        }
        VersionUtil.updateComplete = true;
    }
}
