/*
 * Dialog action that closes its dialog and then opens href through an ACTION_VIEW intent started
 * from the stored activity.
 */
package com.qc.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class VersionLinkListener implements QMUIDialogAction.ActionListener {
    final Activity activity;
    final String href;

    /**
     * Takes href before activity, the reverse of the field order, so callers must pass the link
     * first.
     */
    VersionLinkListener(String href, Activity activity) {
        this.href = href;
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        // The dialog is dismissed before the new activity starts.
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(href)));
    }
}
