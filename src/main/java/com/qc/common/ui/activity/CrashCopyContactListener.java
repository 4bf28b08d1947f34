/*
 * Forwards each click to the bound CrashActivity's copyContact along with the clicked view, so the
 * listener holds no logic of its own.
 */
package com.qc.common.ui.activity;

import android.view.View;

/**
 * Click listener bound to one CrashActivity.
 */
public final class CrashCopyContactListener implements View.OnClickListener {

    public final CrashActivity activity;

    public CrashCopyContactListener(CrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.copyContact(view);
    }
}
