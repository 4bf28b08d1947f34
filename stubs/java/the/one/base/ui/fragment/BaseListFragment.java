// Stand-in for the unserved the.one.base library: the list fragment base.
package the.one.base.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

import the.one.base.R;

/**
 * A list (setType 1) or grid of setColumn columns (setType 2) with pull-to-refresh and load-more.
 * The content layout must hold the ids pullLayout (SwipeRefreshLayout) around recycleView
 * (RecyclerView) and emptyView (QMUIEmptyView): include @layout/base_list_content for them.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements OnItemClickListener, OnItemLongClickListener {

    protected RecyclerView recycleView;
    protected SwipeRefreshLayout pullLayout;
    protected QMUIEmptyView mEmptyView;
    /**
     * True until onComplete has delivered the first page, and again on pull-to-refresh.
     */
    protected boolean isFirst = true;
    private boolean isLoading;
    private boolean isLoadEnd;

    protected abstract int setType();

    protected int setColumn() {
        return 2;
    }

    protected abstract BaseQuickAdapter getAdapter();

    /**
     * Loads a page and ends with onComplete or showEmptyPage.
     */
    protected abstract void requestServer();

    @Override
    protected void onLazyInit() {
        requestServer();
    }

    @Override
    protected void initView(View rootView) {
        recycleView = rootView.findViewById(R.id.recycleView);
        pullLayout = rootView.findViewById(R.id.pullLayout);
        mEmptyView = rootView.findViewById(R.id.emptyView);
        recycleView.setLayoutManager(setType() == 2 ? new GridLayoutManager(_mActivity, setColumn())
                : new LinearLayoutManager(_mActivity));
        BaseQuickAdapter adapter = getAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        recycleView.setAdapter(adapter);
        pullLayout.setOnRefreshListener(() -> {
            isFirst = true;
            isLoadEnd = false;
            requestServer();
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!isFirst && !isLoading && !isLoadEnd && !view.canScrollVertically(1)) {
                    isLoading = true;
                    view.post(() -> requestServer());
                }
            }
        });
    }

    /**
     * The first page becomes the adapter's data (the same list instance); later pages are
     * appended, and null or an empty page ends load-more, keeping the items shown.
     */
    protected void onComplete(List<T> data) {
        isLoading = false;
        pullLayout.setRefreshing(false);
        if (isFirst) {
            isFirst = false;
            mEmptyView.hide();
            showView(pullLayout);
            getAdapter().setNewInstance(data);
        } else if (data == null || data.isEmpty()) {
            isLoadEnd = true;
        } else {
            getAdapter().addData(data);
        }
    }

    protected void showEmptyPage(String title) {
        isLoading = false;
        pullLayout.setRefreshing(false);
        goneView(pullLayout);
        mEmptyView.show(title, null);
    }
}
