package com.qc.common.util;

import android.view.View;

import the.one.base.widge.TheCheckBox;

/**
 * Click listener holding two check boxes for its onClick; the fields keep the constructor
 * argument order.
 */
public final class CheckDialog2Listener implements View.OnClickListener {
    public final TheCheckBox checkBox;
    public final TheCheckBox otherCheckBox;

    public CheckDialog2Listener(TheCheckBox checkBox,
                                                TheCheckBox otherCheckBox) {
        this.checkBox = checkBox;
        this.otherCheckBox = otherCheckBox;
    }

    /**
     * Both boxes and the clicked view go to DialogUtil.checkDialog2 in field order; swapping the
     * fields swaps their parameter positions.
     */
    public final void onClick(View view) {
        DialogUtil.checkDialog2(checkBox, otherCheckBox, view);
    }
}
