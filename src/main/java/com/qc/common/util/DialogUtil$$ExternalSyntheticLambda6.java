package com.qc.common.util;

import a.NativeUtil;

import android.view.View;

import the.one.base.widge.TheCheckBox;

/**
 * Click listener holding three check boxes, for the three-option setting; f$0 to f$2 follow the
 * constructor argument order.
 */
public final class DialogUtil$$ExternalSyntheticLambda6 implements View.OnClickListener {
    public final TheCheckBox f$0;
    public final TheCheckBox f$1;
    public final TheCheckBox f$2;

    static {
        NativeUtil.classes11Init0(48);
    }

    public DialogUtil$$ExternalSyntheticLambda6(TheCheckBox checkBox, TheCheckBox otherCheckBox, TheCheckBox thirdCheckBox) {
        this.f$0 = checkBox;
        this.f$1 = otherCheckBox;
        this.f$2 = thirdCheckBox;
    }

    public final native void onClick(View v);
}
