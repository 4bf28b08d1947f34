package com.qc.common.util;

import a.NativeUtil;

import java.util.List;

import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;
import top.dalnetra.common.self.RunnableTask;

/**
 * Background task for one chapter's download; it keeps the content list, paths, source and entity
 * info from its creator for running and runEnd.
 */
class DownloadUtil$1 extends RunnableTask {
    final List val$contentList;
    final String val$infoPath;
    final Source val$source;
    final EntityInfo val$info;
    final String val$chapterPath;

    static {
        NativeUtil.classes11Init0(6);
    }

    /**
     * The name goes to RunnableTask; the other arguments are only stored for the native methods.
     */
    DownloadUtil$1(String name, List contentList, String infoPath, Source source, EntityInfo info, String chapterPath) {
        super(name);
        this.val$contentList = contentList;
        this.val$infoPath = infoPath;
        this.val$source = source;
        this.val$info = info;
        this.val$chapterPath = chapterPath;
    }

    public native void runEnd();

    public native void running();
}
