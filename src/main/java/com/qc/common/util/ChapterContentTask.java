/*
 * A task named by its chapter path. It saves a chapter's content list using the callback's path
 * and source, then drops the path from the shared set of downloading chapters and asks the
 * download screen to redraw.
 */
package com.qc.common.util;

import com.qc.common.ui.view.DownloadView;

import java.util.List;
import java.util.Set;

import top.dalnetra.common.self.RunnableTask;

class ChapterContentTask extends RunnableTask {
    final ChapterContentCallback callback;
    final List contentList;

    ChapterContentTask(ChapterContentCallback callback, String name, List contentList) {
        super(name);
        this.callback = callback;
        this.contentList = contentList;
    }

    /**
     * The chapter leaves the set of downloading paths and the screen redraws.
     */
    public void runEnd() {
        Set set = DownloadUtil.getChapterPathSet();
        // Locks on the set itself, as the other code that removes chapter paths does.
        synchronized (set) {
            set.remove(callback.chapterPath);
        }
        DownloadView view = DownloadUtil.getDownloadView();
        if (view != null) {
            view.updateData();
        }
    }

    public void running() {
        DownloadUtil.downloadContentList(callback.chapterPath, contentList, callback.source);
    }
}
