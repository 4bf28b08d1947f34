package com.qc.common.util;

import a.NativeUtil;

import android.view.View;

import the.one.base.widge.TheCheckBox;

/**
 * Click listener holding two check boxes for its native onClick; f$0 and f$1 keep constructor
 * order.
 */
public final class DialogUtil$$ExternalSyntheticLambda2 implements View.OnClickListener {
    public final TheCheckBox f$0;
    public final TheCheckBox f$1;

    static {
        NativeUtil.classes11Init0(52);
    }

    public DialogUtil$$ExternalSyntheticLambda2(TheCheckBox checkBox, TheCheckBox otherCheckBox) {
        this.f$0 = checkBox;
        this.f$1 = otherCheckBox;
    }

    public final native void onClick(View view);
}
