package com.qc.common.util;

import a.NativeUtil;

/**
 * 摧毁插屏广告
 */
public final class InterAdDestroyRunnable implements Runnable {
    static {
        // Runs before INSTANCE is created, since it comes first in the class.
        NativeUtil.classes11Init0(76);
    }

    /**
     * Single shared instance; the private constructor allows no other.
     */
    public static final InterAdDestroyRunnable INSTANCE = new InterAdDestroyRunnable();

    private InterAdDestroyRunnable() {
    }

    @Override
    public final native void run();

}
