package com.qc.common.util;

import a.NativeUtil;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qc.common.en.data.Data;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.Locale;

import the.one.base.util.ToastUtil;

public class VersionUtil {
    public static String appName = null;
    public static String versionName = null;
    public static int versionCode = 0;
    static boolean updateComplete = false;

    static {
        NativeUtil.classes11Init0(65);
    }

    public static native void copyTextToClipboard(Context context, String text);

    public static native boolean existUpdate(String currentVersionName, String newVersionName);

    public static native String getAppChannel(Context context);

    public static native String getAppName(Context context);

    public static native int getVersionCode(Context context);

    public static native String getVersionName(Context context);

    public static native void initVersion(Context context);

    static native void showDialog(Activity activity, File apkFile, String versionTag, long fileSize);

    public static native void updateApp(Activity activity, String href, String newVersionName);

    public static native void updateApp(Activity activity, String msg, String versionTag, String updateUrl, long fileSize, QMUIDialogAction.ActionListener listener);

    private static native void updateProgress(QMUIDialog dialog, QMUIProgressBar progressBar, QMUIRoundButton roundButton, File apk, long fileSize, long timeout);

    private static native void install(Activity activity, File apk);

    static void setupDialog(Activity activity, String versionTag, File apkFile, long fileSize) {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(activity);
        builder.setTitle(String.format("MyComic更新\n【%s】->【%s】", getVersionName(activity), versionTag));
        builder.setLayout(R.layout.module_progress);
        builder.addAction(0, "退出", 1, new QMUIDialogAction.ActionListener() {
            static {
                NativeUtil.classes11Init0(21);
            }

            @Override
            public native void onClick(QMUIDialog dialog, int index);
        });
        builder.addAction(0, "安装", 2, new QMUIDialogAction.ActionListener() {
            static {
                NativeUtil.classes11Init0(23);
            }

            @Override
            public native void onClick(QMUIDialog dialog, int index);
        });
        QMUIDialog dialog = builder.create();
        dialog.setCancelable(false);
        QMUIProgressBar p = dialog.findViewById(R.id.progressBar);
        QMUIRoundButton b = dialog.findViewById(R.id.roundButton);
        dialog.show();
        QMUIButton bt = dialog.findViewById(R.id.btText);
        QMUIButton be = dialog.findViewById(R.id.btError);
        bt.setVisibility(View.VISIBLE);
        be.setVisibility(View.GONE);
        File file = new File(Data.getAppPath(), "MyComic.apk");
        if (file.length() == fileSize) {
            p.setProgress(100, false);
            b.setText(String.format(Locale.CHINA, "%s/%s【%s%%】", FileUtil.getFileSize(file), FileUtil.getFileSize(fileSize), 100));
            return;
        }
        updateProgress(dialog, p, b, file, fileSize, 0);
    }

    static void refreshProgress(File apk, long fileSize, QMUIProgressBar progressBar, QMUIRoundButton roundButton, QMUIDialog dialog) {
        int i = (int) ((apk.length() * 100) / fileSize);
        progressBar.setProgress(i);
        roundButton.setText(String.format(Locale.CHINA, "%s/%s【%s%%】", FileUtil.getFileSize(apk), FileUtil.getFileSize(fileSize), Integer.valueOf(i)));
        if (apk.length() >= fileSize || updateComplete) {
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
        updateProgress(dialog, progressBar, roundButton, apk, fileSize, 1000);
    }

}
