package com.qc.common.util;

import a.NativeUtil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qc.common.en.SettingEnum;

import the.one.base.widge.TheCheckBox;

public class DialogUtil {
    static {
        // The static block runs NativeUtil.classes11Init0 before any native method of this class
        // can be called; each class passes its own index.
        NativeUtil.classes11Init0(15);
    }

    /**
     * Shows the ad settings dialog; the click handlers below write the chosen values into
     * SettingEnum.
     */
    public static native void showAdDialog(Activity activity, ViewGroup splashContainer);

    // Click handlers called by name from the native listener classes
    static void _lambda$showAdDialog$0(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        // Each pair of handlers keeps its two boxes exclusive: value 1 checks the first box, value
        // 2 checks the second.
        SettingEnum.AD_SPLASH_SHOW.setValue(1);
        checkBox.setCheck(true);
        otherCheckBox.setCheck(false);
    }

    static void _lambda$showAdDialog$1(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        SettingEnum.AD_SPLASH_SHOW.setValue(2);
        checkBox.setCheck(false);
        otherCheckBox.setCheck(true);
    }

    static void _lambda$showAdDialog$2(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        SettingEnum.AD_NOVEL_SHOW.setValue(1);
        checkBox.setCheck(true);
        otherCheckBox.setCheck(false);
    }

    static void _lambda$showAdDialog$3(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        SettingEnum.AD_NOVEL_SHOW.setValue(2);
        checkBox.setCheck(false);
        otherCheckBox.setCheck(true);
    }

    /**
     * This group has three options, values 1 to 3, and exactly one of the three boxes is checked
     * after each click.
     */
    static void _lambda$showAdDialog$4(TheCheckBox checkBox, TheCheckBox otherCheckBox, TheCheckBox thirdCheckBox,
                                       View v) {
        SettingEnum.AD_APP_TIME_SHOW.setValue(1);
        checkBox.setCheck(true);
        otherCheckBox.setCheck(false);
        thirdCheckBox.setCheck(false);
    }

    static void _lambda$showAdDialog$5(TheCheckBox checkBox, TheCheckBox otherCheckBox, TheCheckBox thirdCheckBox,
                                       View v) {
        SettingEnum.AD_APP_TIME_SHOW.setValue(2);
        checkBox.setCheck(false);
        otherCheckBox.setCheck(true);
        thirdCheckBox.setCheck(false);
    }

    static void _lambda$showAdDialog$6(TheCheckBox checkBox, TheCheckBox otherCheckBox, TheCheckBox thirdCheckBox,
                                       View v) {
        SettingEnum.AD_APP_TIME_SHOW.setValue(3);
        checkBox.setCheck(false);
        otherCheckBox.setCheck(false);
        thirdCheckBox.setCheck(true);
    }

    static void _lambda$showAdDialog$7(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        // The dialog-show setting uses the same pattern, 1 or 2, with the matching box checked.
        SettingEnum.AD_DIALOG_SHOW.setValue(1);
        checkBox.setCheck(true);
        otherCheckBox.setCheck(false);
    }

    static void _lambda$showAdDialog$8(TheCheckBox checkBox, TheCheckBox otherCheckBox,
                                       View v) {
        SettingEnum.AD_DIALOG_SHOW.setValue(2);
        checkBox.setCheck(false);
        otherCheckBox.setCheck(true);
    }
}
