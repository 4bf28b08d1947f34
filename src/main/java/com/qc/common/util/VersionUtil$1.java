package com.qc.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class VersionUtil$1 implements QMUIDialogAction.ActionListener {
    final Activity val$activity;
    final String val$href;

    VersionUtil$1(String href, Activity activity) {
        this.val$href = href;
        this.val$activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        val$activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(val$href)));
    }
}
