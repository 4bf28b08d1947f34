/*
 * Holds the app's name and version in static fields, compares version names, and drives the in-app
 * update dialogs. An update offer leads to a progress dialog that polls the downloaded apk's
 * length on the main looper once a second. Polling stops when the file reaches the expected size
 * or when the shared updateComplete flag is set. A finished apk is handed to the system installer
 * through a FileProvider URI. initVersion must run before the static name and code fields hold
 * real values.
 */
package com.qc.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.qc.common.MyBaseApplication;
import com.qc.common.api.BaiduService;
import com.qc.common.en.data.Data;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.Locale;

import the.one.base.util.QMUIDialogUtil;
import the.one.base.util.ToastUtil;

public class VersionUtil {
    public static String appName = null;
    public static String versionName = null;
    public static int versionCode = 0;
    /**
     * Package-visible flag that refreshProgress reads as the end of the download, whether or not
     * the file is full.
     */
    static boolean updateComplete = false;

    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtil.show("已复制：" + text);
    }

    /**
     * Compares "vX.Y.Z" names part by part as numbers: true when the new one is higher.
     */
    public static boolean existUpdate(String currentVersionName, String newVersionName) {
        // substring(1) drops the leading prefix character, so "v1.9.5" becomes the parts 1, 9 and
        // 5; a part that is not a number throws NumberFormatException.
        String[] cur = currentVersionName.substring(1).split("\\.");
        String[] now = newVersionName.substring(1).split("\\.");
        // A missing part counts as 0, so "v1.9" against "v1.9.0" gives false, while "v1.9.5"
        // against "v1.10" stops at 9 versus 10 and gives true.
        for (int i = 0; i < Math.max(cur.length, now.length); i++) {
            int a = i < cur.length ? Integer.parseInt(cur[i]) : 0;
            int b = i < now.length ? Integer.parseInt(now[i]) : 0;
            if (a != b) {
                return b > a;
            }
        }
        return false;
    }

    public static String getAppChannel(Context context) {
        return BaiduService.getChannel(context);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getVersionCode(Context context) {
        try {
            // If the package cannot be looked up, this returns 0, and getVersionName returns null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void initVersion(Context context) {
        appName = getAppName(context);
        versionName = getVersionName(context);
        versionCode = getVersionCode(context);
    }

    static void showDialog(Activity activity, File apkFile, String versionTag, long fileSize) {
        // Posts to the UI thread, so it may be called from a background download thread.
        activity.runOnUiThread(new VersionDialogTask(activity, versionTag, apkFile, fileSize));
    }

    public static void updateApp(Activity activity, String href, String newVersionName) {
        QMUIDialogUtil.showPositiveDialog(activity, "发现新版本：" + newVersionName, "前往下载页面？",
                "取消", (dialog, index) -> dialog.dismiss(), "下载", new VersionLinkListener(href, activity));
    }

    /**
     * Offers the update: listener takes the cancel button, the other one downloads the apk.
     */
    public static void updateApp(Activity activity, String updateUrl, String versionTag, String msg, long fileSize, QMUIDialogAction.ActionListener listener) {
        // With setCancelable(false), only the two buttons can close the dialog.
        QMUIDialogUtil.showPositiveDialog(activity, "发现新版本：" + versionTag, msg, "取消", listener,
                "更新", new VersionUpdateListener(activity, versionTag, fileSize, updateUrl)).setCancelable(false);
    }

    private static void updateProgress(QMUIDialog dialog, QMUIProgressBar progressBar, QMUIRoundButton roundButton, File apk, long fileSize, long timeout) {
        new Handler(Looper.getMainLooper()).postDelayed(new ApkProgressTask(apk, fileSize, progressBar, roundButton, dialog), timeout);
    }

    private static void install(Activity activity, File apk) {
        // The read-grant flag lets the installer open the content URI; the authority must match a
        // FileProvider declared for this package.
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk),
                        "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    static void setupDialog(Activity activity, String versionTag, File apkFile, long fileSize) {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(activity);
        builder.setTitle(String.format("MyComic更新\n【%s】->【%s】", getVersionName(activity), versionTag));
        builder.setLayout(R.layout.module_progress);
        builder.addAction(0, "退出", 1, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                MyBaseApplication.finishActivity();
            }
        });
        builder.addAction(0, "安装", 2, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // Installs only when the file length equals the expected size exactly; a partial
                // file just shows a toast.
                if (apkFile.length() == fileSize) {
                    install(activity, apkFile);
                } else {
                    ToastUtil.show("下载未完成");
                }
            }
        });
        QMUIDialog dialog = builder.create();
        dialog.setCancelable(false);
        QMUIProgressBar p = dialog.findViewById(R.id.progressBar);
        QMUIRoundButton b = dialog.findViewById(R.id.roundButton);
        // The text and error buttons are looked up only after show(); the progress bar and round
        // button were looked up before it.
        dialog.show();
        QMUIButton bt = dialog.findViewById(R.id.btText);
        QMUIButton be = dialog.findViewById(R.id.btError);
        bt.setVisibility(View.VISIBLE);
        be.setVisibility(View.GONE);
        // Progress is measured on MyComic.apk in the app path, not on the apkFile parameter used
        // by the install button.
        File file = new File(Data.getAppPath(), "MyComic.apk");
        // An apk already at full size shows 100% and skips polling entirely.
        if (file.length() == fileSize) {
            p.setProgress(100, false);
            b.setText(String.format(Locale.CHINA, "%s/%s【%s%%】", FileUtil.getFileSize(file), FileUtil.getFileSize(fileSize), 100));
            return;
        }
        // A delay of 0 makes the first progress check run on the next main-loop pass.
        updateProgress(dialog, p, b, file, fileSize, 0);
    }

    static void refreshProgress(File apk, long fileSize, QMUIProgressBar progressBar, QMUIRoundButton roundButton, QMUIDialog dialog) {
        // Multiplying in long avoids overflow: 3,000,000 of 12,000,000 bytes gives 300,000,000 /
        // 12,000,000 = 25.
        int i = (int) ((apk.length() * 100) / fileSize);
        progressBar.setProgress(i);
        roundButton.setText(String.format(Locale.CHINA, "%s/%s【%s%%】", FileUtil.getFileSize(apk), FileUtil.getFileSize(fileSize), Integer.valueOf(i)));
        if (apk.length() >= fileSize || updateComplete) {
            // If the download ended short of the size, the error button replaces the text button
            // and its label is shown as a toast; a full file gets the completion toast instead.
            if (apk.length() < fileSize && updateComplete) {
                QMUIButton bt = dialog.findViewById(R.id.btText);
                QMUIButton be = dialog.findViewById(R.id.btError);
                bt.setVisibility(View.GONE);
                be.setVisibility(View.VISIBLE);
                ToastUtil.show(be.getText());
                return;
            }
            ToastUtil.show("下载完毕！");
            return;
        }
        // Polls again one second later until either stop condition holds.
        updateProgress(dialog, progressBar, roundButton, apk, fileSize, 1000);
    }

}
