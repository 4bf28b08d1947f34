package com.qc.common.ui.activity;

import a.NativeUtil;

/**
 * Runnable bound to one MainActivity. Its body is native.
 */
public final class MainActivity$$ExternalSyntheticLambda0 implements Runnable {

    static {
        NativeUtil.classes11Init0(74);
    }

    public final MainActivity f$0;

    public MainActivity$$ExternalSyntheticLambda0(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final native void run();
}
