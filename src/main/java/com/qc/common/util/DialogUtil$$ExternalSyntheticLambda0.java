package com.qc.common.util;

import android.view.View;

import the.one.base.widge.TheCheckBox;

/**
 * Click listener holding two check boxes for its onClick; f$0 and f$1 keep constructor
 * order.
 */
public final class DialogUtil$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final TheCheckBox f$0;
    public final TheCheckBox f$1;

    public DialogUtil$$ExternalSyntheticLambda0(TheCheckBox checkBox, TheCheckBox otherCheckBox) {
        this.f$0 = checkBox;
        this.f$1 = otherCheckBox;
    }

    public final void onClick(View v) {
        DialogUtil.checkSplash1(f$0, f$1, v);
    }
}
