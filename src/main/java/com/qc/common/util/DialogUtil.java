/*
 * Shows a dialog of ad settings in which each setting is a group of check boxes that acts as a
 * single choice. box() checks, when the dialog is built, the box whose number equals the setting's
 * stored value. Each click handler stores its own number in the setting, then checks one box of
 * the group and clears the rest, so the boxes on screen match the stored value.
 */
package com.qc.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qc.common.en.SettingEnum;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import the.one.base.widge.TheCheckBox;

public class DialogUtil {

    public static void showAdDialog(Activity activity, ViewGroup splashContainer) {
        // setCancelable(false) keeps back presses and outside taps from closing the dialog. The
        // boxes are looked up on the created dialog, so its layout must contain every id used
        // below.
        QMUIDialog dialog = new QMUIDialog.CustomDialogBuilder(activity).setLayout(R.layout.dialog_ad)
                .setTitle("广告设置").setCancelable(false)
                .addAction("确定", new AdDialogConfirmListener(activity, splashContainer)).create();
        // Each call pairs a box with the number it stands for. A stored value that matches none of
        // a group's numbers, such as 0, leaves that group with no box checked until the user
        // clicks one.
        TheCheckBox splash1 = box(dialog, R.id.cbSplash1, SettingEnum.AD_SPLASH_SHOW, 1);
        TheCheckBox splash2 = box(dialog, R.id.cbSplash2, SettingEnum.AD_SPLASH_SHOW, 2);
        TheCheckBox novel1 = box(dialog, R.id.cbNovel1, SettingEnum.AD_NOVEL_SHOW, 1);
        TheCheckBox novel2 = box(dialog, R.id.cbNovel2, SettingEnum.AD_NOVEL_SHOW, 2);
        TheCheckBox time1 = box(dialog, R.id.cbTime1, SettingEnum.AD_APP_TIME_SHOW, 1);
        TheCheckBox time2 = box(dialog, R.id.cbTime2, SettingEnum.AD_APP_TIME_SHOW, 2);
        TheCheckBox time3 = box(dialog, R.id.cbTime3, SettingEnum.AD_APP_TIME_SHOW, 3);
        TheCheckBox dialog1 = box(dialog, R.id.cbDialog1, SettingEnum.AD_DIALOG_SHOW, 1);
        TheCheckBox dialog2 = box(dialog, R.id.cbDialog2, SettingEnum.AD_DIALOG_SHOW, 2);
        // The handlers below check and clear boxes by parameter position, first box first, not by
        // which box was clicked, so each group's boxes are passed in the same order to every
        // listener.
        splash1.setOnClickListener(new CheckSplash1Listener(splash1, splash2));
        splash2.setOnClickListener(new CheckSplash2Listener(splash1, splash2));
        novel1.setOnClickListener(new CheckNovel1Listener(novel1, novel2));
        novel2.setOnClickListener(new CheckNovel2Listener(novel1, novel2));
        time1.setOnClickListener(new CheckTime1Listener(time1, time2, time3));
        time2.setOnClickListener(new CheckTime2Listener(time1, time2, time3));
        time3.setOnClickListener(new CheckTime3Listener(time1, time2, time3));
        dialog1.setOnClickListener(new CheckDialog1Listener(dialog1, dialog2));
        dialog2.setOnClickListener(new CheckDialog2Listener(dialog1, dialog2));
        dialog.show();
    }

    /**
     * The dialog's box for value of setting, checked when that is the current value.
     */
    private static TheCheckBox box(QMUIDialog dialog, int id, SettingEnum setting, int value) {
        TheCheckBox box = dialog.findViewById(id);
        // The cast requires the setting's value to be an Integer: another type throws
        // ClassCastException, and null throws NullPointerException on unboxing. For example,
        // AD_APP_TIME_SHOW holding 2 checks only cbTime2.
        box.setCheck((Integer) setting.value() == value);
        return box;
    }

    // Click handlers called by name from the listener classes
    static void checkSplash1(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        // box() reads this stored value the next time the dialog is built.
        SettingEnum.AD_SPLASH_SHOW.setValue(1);
        checkBox.setCheck(true);
        otherCheckBox.setCheck(false);
    }

    static void checkSplash2(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        // Value 2 belongs to the second box, so here the second parameter is checked and the first
        // is cleared.
        SettingEnum.AD_SPLASH_SHOW.setValue(2);
        checkBox.setCheck(false);
        otherCheckBox.setCheck(true);
    }

    static void checkNovel1(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        SettingEnum.AD_NOVEL_SHOW.setValue(1);
        checkBox.setCheck(true);
        otherCheckBox.setCheck(false);
    }

    static void checkNovel2(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        SettingEnum.AD_NOVEL_SHOW.setValue(2);
        checkBox.setCheck(false);
        otherCheckBox.setCheck(true);
    }

    /**
     * The three time handlers differ only in the number stored and the position checked: 1 checks
     * the first box, 2 the second, 3 the third, and the other two are cleared.
     */
    static void checkTime1(TheCheckBox checkBox, TheCheckBox otherCheckBox, TheCheckBox thirdCheckBox,
                                       View v) {
        SettingEnum.AD_APP_TIME_SHOW.setValue(1);
        checkBox.setCheck(true);
        otherCheckBox.setCheck(false);
        thirdCheckBox.setCheck(false);
    }

    static void checkTime2(TheCheckBox checkBox, TheCheckBox otherCheckBox, TheCheckBox thirdCheckBox,
                                       View v) {
        SettingEnum.AD_APP_TIME_SHOW.setValue(2);
        checkBox.setCheck(false);
        otherCheckBox.setCheck(true);
        thirdCheckBox.setCheck(false);
    }

    static void checkTime3(TheCheckBox checkBox, TheCheckBox otherCheckBox, TheCheckBox thirdCheckBox,
                                       View v) {
        SettingEnum.AD_APP_TIME_SHOW.setValue(3);
        checkBox.setCheck(false);
        otherCheckBox.setCheck(false);
        thirdCheckBox.setCheck(true);
    }

    /**
     * This follows the splash and novel pattern: 1 checks the first box, and 2 (below) checks the
     * second.
     */
    static void checkDialog1(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        SettingEnum.AD_DIALOG_SHOW.setValue(1);
        checkBox.setCheck(true);
        otherCheckBox.setCheck(false);
    }

    static void checkDialog2(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        SettingEnum.AD_DIALOG_SHOW.setValue(2);
        checkBox.setCheck(false);
        otherCheckBox.setCheck(true);
    }
}
