package com.qc.common.ui.activity;

import a.NativeUtil;

/**
 * Runnable that carries an AdActivity and a delay in milliseconds. Its body is native.
 */
public final class AdActivity$$ExternalSyntheticLambda2 implements Runnable {

    static {
        NativeUtil.classes11Init0(4);
    }

    public final AdActivity f$0;

    public final long f$1;

    public AdActivity$$ExternalSyntheticLambda2(AdActivity target, long delay) {
        this.f$0 = target;
        this.f$1 = delay;
    }

    @Override
    public final native void run();
}
