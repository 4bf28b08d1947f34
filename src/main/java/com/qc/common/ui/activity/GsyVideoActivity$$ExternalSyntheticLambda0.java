package com.qc.common.ui.activity;

import android.view.View;

/**
 * Click listener bound to one GsyVideoActivity.
 */
public final class GsyVideoActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {

    public final GsyVideoActivity f$0;

    public GsyVideoActivity$$ExternalSyntheticLambda0(GsyVideoActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        f$0.retryLoad(view);
    }
}
