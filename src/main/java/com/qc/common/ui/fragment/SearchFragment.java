/*
 * Runs one search across every source of a kind. Clicking the button calls requestServer, which
 * resets the failed set, the info line and the list, then sends one search per source. Each answer
 * comes back separately through loadSourceComplete and either appends its results or adds its
 * source to the failure line.
 */
package com.qc.common.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qc.common.ui.adapter.EntityAdapter;
import com.qc.common.ui.view.SearchView;
import com.qc.common.util.SourceUtil;
import com.qc.mycomic.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.Request;

import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;

/**
 * Searches every valid source of one kind for a keyword and lists their results; the sources
 * whose page failed are named above the list. A result opens its chapter screen.
 */
public class SearchFragment extends SourceListFragment<EntityInfo> implements SearchView {

    private final List<Source> sources;
    /**
     * Names of the sources whose search failed in the current round.
     */
    private final Set<String> failed = new HashSet<>();
    private final EntityAdapter adapter = new EntityAdapter();
    private EditText editText;
    private TextView tvInfo;

    /**
     * @param kind e.g. BaseComicSource.class
     */
    public SearchFragment(String title, Class<? extends Source> kind) {
        super(title);
        sources = SourceUtil.getSourceList(kind);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        showView(rootView.findViewById(R.id.llSearch));
        editText = rootView.findViewById(R.id.editText);
        tvInfo = rootView.findViewById(R.id.tvInfo);
        rootView.findViewById(R.id.btMain).setOnClickListener(v -> requestServer());
        // Pull to refresh is off, so a search starts only from the button.
        pullLayout.setEnabled(false);
    }

    @Override
    protected void onLazyInit() {
    }

    @Override
    protected void requestServer() {
        // Surrounding spaces are dropped, so a blank keyword counts as empty and sends nothing.
        String keyword = editText.getText().toString().trim();
        if (keyword.isEmpty()) {
            showFailTips("请输入搜索内容！");
            return;
        }
        failed.clear();
        tvInfo.setText("");
        adapter.setNewInstance(new ArrayList<>());
        for (Source source : sources) {
            presenter.load(source, "search", source.getSearchRequest(keyword));
        }
    }

    @Override
    public void loadSourceComplete(String name, String url, String data, Request request) {
        if (data == null) {
            failed.add(name);
            // The line is rebuilt in the order of sources, not the order of failure: among A, B
            // and C, if C fails and then A, it lists A then C.
            tvInfo.setText("搜索失败：" + sources.stream().map(Source::getSourceName).filter(failed::contains)
                    .collect(Collectors.joining("、")));
        } else {
            // Results are appended in the order answers arrive, and every source with the
            // answering name adds its list.
            for (Source source : sources) {
                if (source.getSourceName().equals(name)) {
                    adapter.addData(source.getInfoList(data));
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        startFragment(new ChapterFragment(this.adapter.getItem(position)));
    }
}
