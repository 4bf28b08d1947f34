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
    final List contentList;
    final String infoPath;
    final Source source;
    final EntityInfo info;
    final String chapterPath;

    /**
     * The name goes to RunnableTask; the other arguments are only stored for running and runEnd.
     */
    ChapterDownloadTask(String name, List contentList, String infoPath, Source source, EntityInfo info, String chapterPath) {
        super(name);
        this.contentList = contentList;
        this.infoPath = infoPath;
        this.source = source;
        this.info = info;
        this.chapterPath = chapterPath;
    }

    /**
     * The chapter leaves the set of downloading paths and the screen redraws.
     */
    public void runEnd() {
        Set set = DownloadUtil.getChapterPathSet();
        // Locks the shared path set, since the other chapter handlers remove paths from other
        // threads.
        synchronized (set) {
            set.remove(chapterPath);
        }
        DownloadView view = DownloadUtil.getDownloadView();
        if (view != null) {
            view.updateData();
        }
    }

    public void running() {
        // Only chapterPath, contentList and source are used for the save.
        DownloadUtil.downloadContentList(chapterPath, contentList, source);
    }
}
