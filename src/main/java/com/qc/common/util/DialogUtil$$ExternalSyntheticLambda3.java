package com.qc.common.util;

import android.view.View;

import the.one.base.widge.TheCheckBox;

/**
 * Click listener holding two check boxes for its onClick; the fields keep the constructor
 * argument order.
 */
public final class DialogUtil$$ExternalSyntheticLambda3 implements View.OnClickListener {
    public final TheCheckBox f$0;
    public final TheCheckBox f$1;

    public DialogUtil$$ExternalSyntheticLambda3(TheCheckBox checkBox,
                                                TheCheckBox otherCheckBox) {
        this.f$0 = checkBox;
        this.f$1 = otherCheckBox;
    }

    public final void onClick(View view) {
        DialogUtil.checkNovel2(f$0, f$1, view);
    }
}
