package com.qc.common.util;

import android.app.Activity;

import com.qc.common.en.SettingEnum;
import com.qc.common.en.data.Data;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.util.Objects;

class VersionUtil$2 implements QMUIDialogAction.ActionListener {
    final Activity val$activity;
    final long val$fileSize;
    final String val$updateUrl;
    final String val$versionTag;

    VersionUtil$2(Activity activity, String versionTag, long fileSize, String updateUrl) {
        this.val$activity = activity;
        this.val$versionTag = versionTag;
        this.val$fileSize = fileSize;
        this.val$updateUrl = updateUrl;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        new Thread(new VersionUtil$2$$ExternalSyntheticLambda0(val$activity, val$versionTag, val$fileSize, val$updateUrl)).start();
    }

    static void downloadApk(Activity activity, String versionTag, long fileSize, String updateUrl) {
        VersionUtil.updateComplete = false;
        File file = new File(Data.getAppPath(), "MyComic.apk");
        VersionUtil.showDialog(activity, file, versionTag, fileSize);
        String localVersion = (String) SettingEnum.APK_VERSION_TAG.value();
        // Download again unless a complete apk of the same version is already there
        if (!file.exists() || file.length() != fileSize || !Objects.equals(localVersion, versionTag)) {
            SettingEnum.APK_VERSION_TAG.setValue(versionTag);
            DownloadUtil.downloadFile(updateUrl, file.getAbsolutePath());
        }
        VersionUtil.updateComplete = true;
    }
}
