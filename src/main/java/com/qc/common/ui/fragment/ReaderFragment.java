/*
 * Opens one chapter for reading. At construction it takes the entity info stored under
 * "MAP_ENTITY". initView titles the bar and asks ReaderPresenter to load the current chapter.
 * loadSourceComplete then either hands the parsed contents to CacheReaderFragment's show or marks
 * the load as failed.
 */
package com.qc.common.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.qc.common.en.data.Data;
import com.qc.common.ui.presenter.ReaderPresenter;
import com.qc.common.ui.view.ReaderView;
import com.qc.mycomic.R;

import java.util.List;

import okhttp3.Request;

import the.one.base.ui.presenter.BasePresenter;

import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.Entity;
import top.dalnetra.common.model.EntityInfo;

/**
 * Reads the current chapter of the entity in "MAP_ENTITY" through its source, shown as the
 * offline reader shows a cached one.
 */
public class ReaderFragment extends CacheReaderFragment implements ReaderView {

    private final ReaderPresenter presenter = new ReaderPresenter();
    /**
     * This is read when the fragment is built, so the entry must already hold an Entity by then.
     */
    private final EntityInfo info = ((Entity) Data.getMapValue("MAP_ENTITY")).getInfo();

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView(View rootView) {
        addTopBar();
        mTopLayout.setTitle(info.getCurChapterTitle());
        presenter.load(info);
    }

    @Override
    public void loadSourceComplete(String name, String url, String data, Request request) {
        List<Content> contentList = presenter.getContentList(info, data, request);
        // A failed load also arrives here as an empty list, because getContentList returns one for
        // a null page.
        if (contentList.isEmpty()) {
            ((TextView) mRootView.findViewById(R.id.tvContent)).setText("加载失败");
            goneView(mRootView.findViewById(R.id.recyclerView));
        } else {
            show(info, contentList);
        }
    }
}
