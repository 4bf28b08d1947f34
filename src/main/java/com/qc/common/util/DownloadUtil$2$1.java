package com.qc.common.util;

import com.qc.common.ui.view.DownloadView;

import java.util.List;
import java.util.Set;

import top.dalnetra.common.self.RunnableTask;

/**
 * Task started from the chapter response callback; it keeps that callback and the content list it
 * works on.
 */
class DownloadUtil$2$1 extends RunnableTask {
    final DownloadUtil$2 this$0;
    final List val$contentList;

    DownloadUtil$2$1(DownloadUtil$2 callback, String name, List contentList) {
        super(name);
        this.this$0 = callback;
        this.val$contentList = contentList;
    }

    /**
     * The chapter leaves the set of downloading paths and the screen redraws.
     */
    public void runEnd() {
        Set set = DownloadUtil.getChapterPathSet();
        synchronized (set) {
            set.remove(this$0.val$chapterPath);
        }
        DownloadView view = DownloadUtil.getDownloadView();
        if (view != null) {
            view.updateData();
        }
    }

    public void running() {
        DownloadUtil.downloadContentList(this$0.val$chapterPath, val$contentList, this$0.val$source);
    }
}
