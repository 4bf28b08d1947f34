/*
 * Click listener whose fields f$0, f$1 and f$2 keep its three check boxes in constructor order and
 * pass them, with the clicked view, to DialogUtil.checkTime1.
 */
package com.qc.common.util;

import android.view.View;

import the.one.base.widge.TheCheckBox;

public final class CheckTime1Listener implements View.OnClickListener {
    public final TheCheckBox f$0;
    public final TheCheckBox f$1;
    public final TheCheckBox f$2;

    public CheckTime1Listener(TheCheckBox checkBox, TheCheckBox otherCheckBox, TheCheckBox thirdCheckBox) {
        this.f$0 = checkBox;
        this.f$1 = otherCheckBox;
        this.f$2 = thirdCheckBox;
    }

    public final void onClick(View v) {
        DialogUtil.checkTime1(f$0, f$1, f$2, v);
    }
}
