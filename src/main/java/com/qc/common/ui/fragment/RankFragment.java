/*
 * Shows the rank lists of one kind of source. The constructor keeps only sources with a non-empty
 * rank map. initView adds a tab per source and opens the first; showSource refills the category
 * tabs and opens the first category; showRank records rankUrl and then loads that category's first
 * page. Answers arrive from SourcePresenter in loadSourceComplete, which shows only the answer
 * whose url matches rankUrl.
 */
package com.qc.common.ui.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qc.common.skin.SkinInfo;
import com.qc.common.ui.adapter.EntityAdapter;
import com.qc.common.ui.view.RankView;
import com.qc.common.util.SourceUtil;
import com.qc.mycomic.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;

/**
 * The ranks of one kind: a row of the sources that have a rank map, a row of the chosen source's
 * categories, and the first page of the chosen category. A result opens its chapter screen.
 */
public class RankFragment extends SourceListFragment<EntityInfo> implements RankView {

    private final List<Source> sources = new ArrayList<>();
    private final EntityAdapter adapter = new EntityAdapter();
    private LinearLayout llRank;
    private Source source;
    /**
     * The url of the category asked for last; answers for another are dropped.
     */
    private String rankUrl;

    /**
     * @param kind e.g. BaseComicSource.class
     */
    public RankFragment(String title, Class<? extends Source> kind) {
        super(title);
        for (Source source : SourceUtil.getSourceList(kind)) {
            if (!source.getRankMap().isEmpty()) {
                sources.add(source);
            }
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected Drawable getBackground() {
        return SkinInfo.rank_drawable;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        goneView(rootView.findViewById(R.id.tvInfo));
        llRank = rootView.findViewById(R.id.llRank);
        for (Source source : sources) {
            addTab(rootView.findViewById(R.id.llSource), source.getSourceName(), v -> showSource(source));
        }
        // If no source holds ranks, the screen stays without tabs and no load starts.
        if (!sources.isEmpty()) {
            showSource(sources.get(0));
        }
    }

    private void addTab(LinearLayout layout, String text, View.OnClickListener listener) {
        TextView tab = new TextView(_mActivity);
        tab.setText(text);
        tab.setPadding(24, 16, 24, 16);
        tab.setOnClickListener(listener);
        layout.addView(tab);
    }

    /**
     * Lists the source's categories and shows the first.
     */
    private void showSource(Source source) {
        this.source = source;
        // Old category tabs are removed first, so switching sources does not stack two sources'
        // categories.
        llRank.removeAllViews();
        Map<String, String> map = source.getRankMap();
        map.forEach((name, url) -> addTab(llRank, name, v -> showRank(name, url)));
        // The constructor's filter guarantees the map has a first entry; which category opens
        // first follows the map's iteration order.
        Map.Entry<String, String> first = map.entrySet().iterator().next();
        showRank(first.getKey(), first.getValue());
    }

    /**
     * Loads page 1 of the category: its url's %d placeholder is the page.
     */
    private void showRank(String name, String url) {
        mTopLayout.setSubTitle(source.getSourceName() + " · " + name);
        // Every %d in the url becomes 1, so only the first page is asked for.
        rankUrl = url.replace("%d", "1");
        // isFirst makes requestServer send a request instead of ending the list.
        isFirst = true;
        requestServer();
    }

    @Override
    protected void onLazyInit() {
    }

    @Override
    protected void requestServer() {
        if (isFirst) {
            Request request = source.getRankRequest(rankUrl);
            // rankUrl takes the built request's url because SourcePresenter reports
            // request.url().toString(), which can differ from the raw string once getRankRequest
            // has parsed it.
            rankUrl = request.url().toString();
            presenter.load(source, "rank", request);
        } else {
            // Later page requests end at once with no items, so the list holds a single page.
            onComplete(null);
        }
    }

    @Override
    public void loadSourceComplete(String name, String url, String data, Request request) {
        // Switching category or source before an answer arrives changes rankUrl, so the stale
        // answer is ignored here.
        if (!url.equals(rankUrl)) {
            return;
        }
        if (data == null) {
            showEmptyPage("加载失败");
        } else {
            onComplete(source.getRankInfoList(data));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reads from the adapter field, not from the parameter of the same name.
        startFragment(new ChapterFragment(this.adapter.getItem(position)));
    }
}
