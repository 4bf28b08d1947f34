package com.qc.common.ui.activity;

import a.NativeUtil;

import android.os.Bundle;
import android.view.View;

import com.qc.common.util.VersionUtil;

import java.util.Random;

import the.one.base.ui.activity.BaseCrashActivity;

/**
 * Crash screen that reports the error and lets the user copy identifiers.
 */
public class CrashActivity extends BaseCrashActivity {

    // registers the native methods of this class
    static {
        NativeUtil.classes11Init0(24);
    }

    private boolean needSend;
    private String errorId;

    public CrashActivity() {
        this.needSend = true;
        // Id is the current milliseconds plus a random 0 to 999, for example "1234567890123-57".
        // This keeps two crashes in the same millisecond apart.
        this.errorId = System.currentTimeMillis() + "-" + new Random().nextInt(1000);
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    protected native void sendErrorMsg();

    @Override
    protected native void initView(View view);

    @Override
    protected native void reportError();

    void _lambda$initView$0$com_qc_common_ui_activity_CrashActivity(View view) {
        // Copies a fixed value regardless of the crash.
        VersionUtil.copyTextToClipboard(this, "100000001");
    }

    void _lambda$initView$1$com_qc_common_ui_activity_CrashActivity(View view) {
        // Copies this crash's id so the user can quote it.
        VersionUtil.copyTextToClipboard(this, errorId);
    }
}
