/*
 * The fragment keeps one Entity that wraps the given EntityInfo and fills it in place. The first
 * request fetches the detail page through the source, setInfoDetail writes its fields and chapters
 * into that info, and the list then shows the chapters. A click marks a chapter current on the
 * same shared entity before opening the next screen.
 */
package com.qc.common.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qc.common.en.data.Data;
import com.qc.common.ui.activity.GsyVideoActivity;
import com.qc.common.ui.adapter.ChapterItemAdapter;
import com.qc.common.ui.view.ChapterView;
import com.qc.common.util.SourceUtil;
import com.qc.mycomic.R;

import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.Request;

import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Entity;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;
import top.dalnetra.common.model.video.BaseVideoSource;

/**
 * An entity's detail page read through its source: its fields and its chapters, the current one
 * marked. The top bar's button opens the chapter downloads.
 */
public class ChapterFragment extends SourceListFragment<ChapterInfo> implements ChapterView {

    /**
     * This is the one object stored in Data's map, so changes made to it here are seen by every
     * screen that reads it from there.
     */
    private final Entity entity = new Entity();
    private final Source source;
    private ChapterItemAdapter adapter;
    private TextView tvInfo;

    /**
     * Stores the entity holding info under "MAP_ENTITY", where the chapter adapter, the download
     * screen and the reader read it.
     */
    public ChapterFragment(EntityInfo info) {
        super(info.getTitle());
        entity.setInfo(info);
        source = SourceUtil.getSource(info.getSourceId());
        Data.setMapData("MAP_ENTITY", entity);
    }

    @Override
    protected int setType() {
        // Reads Data.isGrid each time the type is asked: true gives 2, false gives 1.
        return Data.isGrid ? 2 : 1;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created lazily and then kept, so every call returns the same adapter.
        if (adapter == null) {
            adapter = new ChapterItemAdapter();
        }
        return adapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mTopLayout.addRightImageButton(R.drawable.baseline_download_24, the.one.base.R.id.topbar_right_button1)
                .setOnClickListener(v -> startFragment(new DownloadFragment()));
        tvInfo = rootView.findViewById(R.id.tvInfo);
        showInfo();
    }

    private void showInfo() {
        EntityInfo info = entity.getInfo();
        // Null fields are dropped and the rest go one per line; an entity with only an author and
        // an intro shows two lines.
        tvInfo.setText(Stream.of(info.getAuthor(), info.getUpdateTime(), info.getUpdateStatus(), info.getIntro())
                .filter(Objects::nonNull).collect(Collectors.joining("\n")));
    }

    @Override
    protected void requestServer() {
        // The detail is requested only while isFirst is set. Otherwise the load completes with
        // null and the request is not repeated.
        if (isFirst) {
            presenter.load(source, "detail", source.getDetailRequest(entity.getInfo().getDetailUrl()));
        } else {
            onComplete(null);
        }
    }

    @Override
    public void loadSourceComplete(String name, String url, String data, Request request) {
        // Null data means nothing usable came back, so the empty page is shown and the entity is
        // left unchanged.
        if (data == null) {
            showEmptyPage("加载失败");
            return;
        }
        // okhttp's tag(Map.class) gives the request's Map tag, or null if the request carried
        // none.
        source.setInfoDetail(entity.getInfo(), data, request.tag(Map.class));
        // showInfo runs again because setInfoDetail may have filled in the author, status or
        // intro.
        showInfo();
        onComplete(entity.getInfo().getChapterInfoList());
    }

    /**
     * Makes the chapter the entity's current one and opens it: a video's episode in the player,
     * else the reader.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ChapterInfo chapter = (ChapterInfo) adapter.getItem(position);
        // The id and title are set on the shared info before anything opens, so the opened screen
        // sees the chosen chapter.
        entity.getInfo().setCurChapterId(chapter.getId());
        entity.getInfo().setCurChapterTitle(chapter.getTitle());
        // Redraws the list so the mark moves to the new current chapter.
        adapter.notifyDataSetChanged();
        if (source instanceof BaseVideoSource) {
            startActivity(new Intent(_mActivity, GsyVideoActivity.class));
        } else {
            startFragment(new ReaderFragment());
        }
    }
}
