package com.qc.common.ui.activity;

import a.NativeUtil;

/**
 * Runnable bound to one GsyVideoActivity. Its body is native.
 */
class GsyVideoActivity$1 implements Runnable {

    static {
        NativeUtil.classes11Init0(68);
    }

    final GsyVideoActivity this$0;

    GsyVideoActivity$1(GsyVideoActivity video) {
        this.this$0 = video;
    }

    @Override
    public native void run();
}
