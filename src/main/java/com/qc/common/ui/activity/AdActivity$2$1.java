package com.qc.common.ui.activity;

import com.qc.common.MyBaseApplication;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Click listener for the update dialog. It keeps the force flag so a click can act differently
 * when the update is mandatory.
 */
class AdActivity$2$1 implements QMUIDialogAction.ActionListener {

    AdActivity$2$1(AdActivity$2 callback, boolean forceUpdate) {
        this.this$1 = callback;
        this.val$updateForce = forceUpdate;
    }

    final AdActivity$2 this$1;
    final boolean val$updateForce;

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        if (val$updateForce) {
            MyBaseApplication.finishActivity();
        } else {
            AdActivity.loadNextOf(this$1.this$0);
        }
    }
}
