package com.qc.common.util;

import com.qc.common.ui.view.DownloadView;

import java.util.List;
import java.util.Map;
import java.util.Set;

import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;
import top.dalnetra.common.model.Content;
import top.dalnetra.common.self.CommonCallback;
import top.dalnetra.common.self.ThreadPool;

/**
 * Response callback for one chapter request; it keeps the chapter, entity, paths and source so
 * that onResponse and onFailure can handle that chapter.
 */
class ChapterContentCallback extends CommonCallback {
    final String chapterPath;
    final ChapterInfo chapterInfo;
    final EntityInfo info;
    final String infoPath;
    final Source source;

    /**
     * callbackSource and name go to CommonCallback; source is stored separately for the
     * handlers.
     */
    ChapterContentCallback(Source callbackSource, String name, String chapterPath, ChapterInfo chapterInfo, EntityInfo info, String infoPath, Source source) {
        super(callbackSource, name);
        this.chapterPath = chapterPath;
        this.chapterInfo = chapterInfo;
        this.info = info;
        this.infoPath = infoPath;
        this.source = source;
    }

    /**
     * The chapter leaves the set of downloading paths and the screen redraws.
     */
    public void onFailure(String message) {
        Set set = DownloadUtil.getChapterPathSet();
        // The path set is shared with the chapter tasks on other threads, so removal locks on it.
        synchronized (set) {
            set.remove(chapterPath);
        }
        DownloadView view = DownloadUtil.getDownloadView();
        if (view != null) {
            view.updateData();
        }
    }

    /**
     * The chapter's content list is cached, then its items are saved in a task named by the
     * chapter path.
     */
    public void onResponse(String html, Map<String, Object> params) {
        // The page is parsed with the stored source, not with callbackSource.
        List<Content> contentList = source.getContentList(html, chapterInfo.getId(), params);
        // The list is cached before the background save starts.
        DownloadUtil.setCacheContentList(info, contentList);
        // Saving runs on the pool; the chapter leaves the downloading set in the task's runEnd,
        // not here.
        ThreadPool.execute(new ChapterContentTask(this, chapterPath, contentList));
    }
}
