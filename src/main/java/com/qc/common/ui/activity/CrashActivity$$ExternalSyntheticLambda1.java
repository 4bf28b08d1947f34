package com.qc.common.ui.activity;

import a.NativeUtil;

import android.view.View;

/**
 * Click listener bound to one CrashActivity. The handler is native.
 */
public final class CrashActivity$$ExternalSyntheticLambda1 implements View.OnClickListener {

    static {
        NativeUtil.classes11Init0(41);
    }

    public final CrashActivity f$0;

    public CrashActivity$$ExternalSyntheticLambda1(CrashActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final native void onClick(View view);
}
