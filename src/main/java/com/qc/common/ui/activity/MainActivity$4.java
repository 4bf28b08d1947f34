package com.qc.common.ui.activity;

import a.NativeUtil;

import java.util.TimerTask;

/**
 * Timer task bound to one MainActivity. Its body is native.
 */
class MainActivity$4 extends TimerTask {

    static {
        NativeUtil.classes11Init0(30);
    }

    final MainActivity this$0;

    MainActivity$4(MainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void run();
}
