package com.qc.common.util;

import com.qc.common.ui.view.DownloadView;

import java.util.List;
import java.util.Set;

import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;
import top.dalnetra.common.self.RunnableTask;

/**
 * Background task for one chapter's download; it keeps the content list, paths, source and entity
 * info from its creator for running and runEnd.
 */
class ChapterDownloadTask extends RunnableTask {
    final List val$contentList;
    final String val$infoPath;
    final Source val$source;
    final EntityInfo val$info;
    final String val$chapterPath;

    /**
     * The name goes to RunnableTask; the other arguments are only stored for running and runEnd.
     */
    ChapterDownloadTask(String name, List contentList, String infoPath, Source source, EntityInfo info, String chapterPath) {
        super(name);
        this.val$contentList = contentList;
        this.val$infoPath = infoPath;
        this.val$source = source;
        this.val$info = info;
        this.val$chapterPath = chapterPath;
    }

    /**
     * The chapter leaves the set of downloading paths and the screen redraws.
     */
    public void runEnd() {
        Set set = DownloadUtil.getChapterPathSet();
        synchronized (set) {
            set.remove(val$chapterPath);
        }
        DownloadView view = DownloadUtil.getDownloadView();
        if (view != null) {
            view.updateData();
        }
    }

    public void running() {
        DownloadUtil.downloadContentList(val$chapterPath, val$contentList, val$source);
    }
}
