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
class DownloadUtil$2 extends CommonCallback {
    final String val$chapterPath;
    final ChapterInfo val$chapterInfo;
    final EntityInfo val$info;
    final String val$infoPath;
    final Source val$source;

    /**
     * callbackSource and name go to CommonCallback; source is stored separately for the
     * handlers.
     */
    DownloadUtil$2(Source callbackSource, String name, String chapterPath, ChapterInfo chapterInfo, EntityInfo info, String infoPath, Source source) {
        super(callbackSource, name);
        this.val$chapterPath = chapterPath;
        this.val$chapterInfo = chapterInfo;
        this.val$info = info;
        this.val$infoPath = infoPath;
        this.val$source = source;
    }

    /**
     * The chapter leaves the set of downloading paths and the screen redraws.
     */
    public void onFailure(String message) {
        Set set = DownloadUtil.getChapterPathSet();
        synchronized (set) {
            set.remove(val$chapterPath);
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
        List<Content> contentList = val$source.getContentList(html, val$chapterInfo.getId(), params);
        DownloadUtil.setCacheContentList(val$info, contentList);
        ThreadPool.execute(new DownloadUtil$2$1(this, val$chapterPath, contentList));
    }
}
