/*
 * Forwards each click to the bound GsyVideoActivity's retryLoad along with the clicked view, so
 * the listener holds no logic of its own.
 */
package com.qc.common.ui.activity;

import android.view.View;

/**
 * Click listener bound to one GsyVideoActivity.
 */
public final class GsyVideoRetryListener implements View.OnClickListener {

    public final GsyVideoActivity activity;

    public GsyVideoRetryListener(GsyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.retryLoad(view);
    }
}
