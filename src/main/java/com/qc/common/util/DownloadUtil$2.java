package com.qc.common.util;

import a.NativeUtil;

import java.util.Map;

import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;
import top.dalnetra.common.self.CommonCallback;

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

    static {
        NativeUtil.classes11Init0(16);
    }

    /**
     * callbackSource and name go to CommonCallback; source is stored separately for the native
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

    public native void onFailure(String message);

    public native void onResponse(String html, Map<String, Object> params);
}
