package com.qc.common.ui.activity;

import a.NativeUtil;

import android.view.View;

/**
 * Click listener bound to one GsyVideoActivity. The handler is native.
 */
public final class GsyVideoActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {

    static {
        NativeUtil.classes11Init0(7);
    }

    public final GsyVideoActivity f$0;

    public GsyVideoActivity$$ExternalSyntheticLambda0(GsyVideoActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final native void onClick(View view);
}
