package com.qc.common.ui.activity;

import a.NativeUtil;

/**
 * Runnable bound to one AdActivity. Its body is native.
 */
public final class AdActivity$$ExternalSyntheticLambda0 implements Runnable {

    static {
        NativeUtil.classes11Init0(0);
    }

    public final AdActivity f$0;

    public AdActivity$$ExternalSyntheticLambda0(AdActivity target) {
        this.f$0 = target;
    }

    @Override
    public final native void run();
}
