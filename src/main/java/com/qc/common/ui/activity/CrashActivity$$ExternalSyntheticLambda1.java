package com.qc.common.ui.activity;

import android.view.View;

/**
 * Click listener bound to one CrashActivity.
 */
public final class CrashActivity$$ExternalSyntheticLambda1 implements View.OnClickListener {

    public final CrashActivity f$0;

    public CrashActivity$$ExternalSyntheticLambda1(CrashActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        f$0.copyErrorId(view);
    }
}
