package com.qc.common.util;

import a.NativeUtil;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class VersionUtil$1 implements QMUIDialogAction.ActionListener {
    final Activity val$activity;
    final String val$href;

    static {
        NativeUtil.classes11Init0(3);
    }

    VersionUtil$1(String href, Activity activity) {
        this.val$href = href;
        this.val$activity = activity;
    }

    @Override
    public native void onClick(QMUIDialog dialog, int index);
}
