package com.qc.common.util;

import android.view.View;

import the.one.base.widge.TheCheckBox;

/**
 * Click listener holding two check boxes for its onClick; checkBox and otherCheckBox keep constructor
 * order.
 */
public final class CheckDialog1Listener implements View.OnClickListener {
    public final TheCheckBox checkBox;
    public final TheCheckBox otherCheckBox;

    public CheckDialog1Listener(TheCheckBox checkBox, TheCheckBox otherCheckBox) {
        this.checkBox = checkBox;
        this.otherCheckBox = otherCheckBox;
    }

    /**
     * The call takes the boxes in field order, so swapping the two fields swaps which box
     * DialogUtil.checkDialog1 treats as first.
     */
    public final void onClick(View v) {
        DialogUtil.checkDialog1(checkBox, otherCheckBox, v);
    }
}
