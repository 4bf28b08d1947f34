/*
 * Crash screen built on BaseCrashActivity that gives each crash an id and sends the error text
 * along with it. The id is made once in the constructor, so the value sent by reportError is the
 * same one the copy-id button puts on the clipboard; sending happens only while needSend is true.
 */
package com.qc.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.qc.common.api.Api;
import com.qc.common.util.VersionUtil;

import java.util.Random;

import the.one.base.R;
import the.one.base.ui.activity.BaseCrashActivity;

public class CrashActivity extends BaseCrashActivity {

    boolean needSend;
    private String errorId;

    public CrashActivity() {
        this.needSend = true;
        // The id is the current milliseconds, a dash and a random number from 0 to 999; for
        // example 123456 and 42 give "123456-42".
        this.errorId = System.currentTimeMillis() + "-" + new Random().nextInt(1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void sendErrorMsg() {
        if (needSend) {
            // The labelled id goes on the first line and the base class's errorMsg follows after a
            // newline.
            Api.sendErrorEmail("错误编号：" + errorId + "\n" + errorMsg, new CrashReportCallback(this));
        }
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.crash_copy_contact).setOnClickListener(new CrashCopyContactListener(this));
        view.findViewById(R.id.crash_copy_id).setOnClickListener(new CrashCopyIdListener(this));
    }

    @Override
    protected void reportError() {
        sendErrorMsg();
    }

    void copyContact(View view) {
        VersionUtil.copyTextToClipboard(this, "100000001");
    }

    void copyErrorId(View view) {
        VersionUtil.copyTextToClipboard(this, errorId);
    }
}
