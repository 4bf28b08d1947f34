package com.qc.common.ui.presenter;

import com.qc.common.ui.view.ReaderView;
import com.qc.common.util.SourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;

/**
 * Loads an entity's current chapter (curChapterId) through its source's content chain; the
 * ReaderView gets SourcePresenter's answer and reads the chapter from it with getContentList.
 */
public class ReaderPresenter extends SourcePresenter<ReaderView> {

    public void load(EntityInfo info) {
        Source source = SourceUtil.getSource(info.getSourceId());
        // The chapter url is looked up in the chapter map by curChapterId, so that id must be a
        // key there.
        load(source, "content", source.getContentRequest(info.getChapterInfoMap().get(info.getCurChapterId()).getUrl()));
    }

    /**
     * The current chapter's contents in the page (data) and request of loadSourceComplete; empty
     * when the load failed.
     */
    public List<Content> getContentList(EntityInfo info, String data, Request request) {
        // A null page gives a new empty list, so callers only check isEmpty. The params are the
        // Map tag that SourcePresenter put on the request.
        return data == null ? new ArrayList<>()
                : SourceUtil.getSource(info.getSourceId()).getContentList(data, info.getCurChapterId(), request.tag(Map.class));
    }
}
