/*
 * Crash callback that holds the application; run receives the thrown error and does nothing with
 * it.
 */
package com.qc.common;

import the.one.base.util.crash.CrashRunnable;

class CrashListener extends CrashRunnable {
    final MyBaseApplication application;

    CrashListener(MyBaseApplication application) {
        this.application = application;
    }

    @Override
    public void run(Throwable e) {
    }
}
