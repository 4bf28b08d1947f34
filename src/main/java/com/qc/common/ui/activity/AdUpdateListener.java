/*
 * The update dialog's action. It always dismisses the dialog first. With a forced update it then
 * calls MyBaseApplication.finishActivity() instead of going on; otherwise the bound AdActivity
 * continues its start through loadNextOf.
 */
package com.qc.common.ui.activity;

import com.qc.common.MyBaseApplication;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class AdUpdateListener implements QMUIDialogAction.ActionListener {

    AdUpdateListener(AdVersionCallback callback, boolean forceUpdate) {
        this.callback = callback;
        this.updateForce = forceUpdate;
    }

    final AdVersionCallback callback;
    final boolean updateForce;

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        if (updateForce) {
            MyBaseApplication.finishActivity();
        } else {
            AdActivity.loadNextOf(callback.activity);
        }
    }
}
