package com.qc.common.util;

import a.NativeUtil;

import android.view.View;

import the.one.base.widge.TheCheckBox;

/**
 * Click listener holding two check boxes for its native onClick; the fields keep the constructor
 * argument order.
 */
public final class DialogUtil$$ExternalSyntheticLambda3 implements View.OnClickListener {
    public final TheCheckBox f$0;
    public final TheCheckBox f$1;

    static {
        NativeUtil.classes11Init0(43);
    }

    public DialogUtil$$ExternalSyntheticLambda3(TheCheckBox checkBox,
                                                TheCheckBox otherCheckBox) {
        this.f$0 = checkBox;
        this.f$1 = otherCheckBox;
    }

    public final native void onClick(View view);
}
