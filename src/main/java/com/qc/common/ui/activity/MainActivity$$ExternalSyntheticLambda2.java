package com.qc.common.ui.activity;

import a.NativeUtil;

/**
 * Runnable bound to one MainActivity. Its body is native.
 */
public final class MainActivity$$ExternalSyntheticLambda2 implements Runnable {

    static {
        NativeUtil.classes11Init0(71);
    }

    public final MainActivity f$0;

    public MainActivity$$ExternalSyntheticLambda2(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override
    public final native void run();
}
