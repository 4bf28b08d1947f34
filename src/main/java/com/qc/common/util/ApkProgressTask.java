/*
 * Runnable that keeps an apk file, its expected size, a progress bar, a round button and a dialog,
 * and passes them in that order to VersionUtil.refreshProgress each time it runs.
 */
package com.qc.common.util;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;

public final class ApkProgressTask implements Runnable {
    /**
     * f$0 to f$4 hold the constructor's arguments in order: apk, fileSize, progressBar,
     * roundButton, dialog.
     */
    public final File f$0;
    public final long f$1;
    public final QMUIProgressBar f$2;
    public final QMUIRoundButton f$3;
    public final QMUIDialog f$4;

    public ApkProgressTask(File apk, long fileSize, QMUIProgressBar progressBar, QMUIRoundButton roundButton, QMUIDialog dialog) {
        this.f$0 = apk;
        this.f$1 = fileSize;
        this.f$2 = progressBar;
        this.f$3 = roundButton;
        this.f$4 = dialog;
    }

    public final void run() {
        VersionUtil.refreshProgress(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
    }
}
