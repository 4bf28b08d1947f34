package com.qc.common.util;

import a.NativeUtil;

import java.util.List;

import top.dalnetra.common.self.RunnableTask;

/**
 * Task started from the chapter response callback; it keeps that callback and the content list it
 * works on.
 */
class DownloadUtil$2$1 extends RunnableTask {
    final DownloadUtil$2 this$0;
    final List val$contentList;

    static {
        NativeUtil.classes11Init0(63);
    }

    DownloadUtil$2$1(DownloadUtil$2 callback, String name, List contentList) {
        super(name);
        this.this$0 = callback;
        this.val$contentList = contentList;
    }

    public native void runEnd();

    public native void running();
}
