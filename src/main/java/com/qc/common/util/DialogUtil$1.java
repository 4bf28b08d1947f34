package com.qc.common.util;

import a.NativeUtil;

import android.app.Activity;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Dialog action listener that keeps the activity and splash container passed to showAdDialog, for
 * use by its native onClick.
 */
class DialogUtil$1 implements QMUIDialogAction.ActionListener {
    final Activity val$activity;
    final ViewGroup val$splashContainer;

    static {
        NativeUtil.classes11Init0(14);
    }

    DialogUtil$1(Activity activity, ViewGroup splashContainer) {
        this.val$activity = activity;
        this.val$splashContainer = splashContainer;
    }

    public native void onClick(QMUIDialog dialog, int index);
}
