package com.qc.common.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.qc.common.en.SettingEnum;
import com.qc.common.ui.activity.AdActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Dialog action listener that keeps the activity and splash container passed to showAdDialog: on
 * confirm it shows the start ad chosen in AD_SPLASH_SHOW.
 */
class AdDialogConfirmListener implements QMUIDialogAction.ActionListener {
    final Activity activity;
    final ViewGroup splashContainer;

    AdDialogConfirmListener(Activity activity, ViewGroup splashContainer) {
        this.activity = activity;
        this.splashContainer = splashContainer;
    }

    public void onClick(QMUIDialog dialog, int index) {
        // The dialog is dismissed first, whichever ad follows.
        dialog.dismiss();
        // A value of 1 picks the splash ad, and then the activity must be an AdActivity for the
        // cast. Any other value picks the video ad.
        if ((Integer) SettingEnum.AD_SPLASH_SHOW.value() == 1) {
            AdUtil.showSplashAd((AdActivity) activity, splashContainer);
        } else {
            AdUtil.showVideoAd(activity, AdUtil.VIDEO_SPLASH);
        }
    }
}
