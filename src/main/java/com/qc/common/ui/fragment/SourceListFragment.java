/*
 * Base of the list screens that load pages from sources. It fixes the layout, gives subclasses a
 * shared SourcePresenter, and sets the title passed at construction along with a back button. It
 * also repaints on each skin change. Subclasses fill the list from the presenter's answers and may
 * supply a background picture by overriding getBackground.
 */
package com.qc.common.ui.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qc.common.skin.SkinManager;
import com.qc.common.ui.presenter.SourcePresenter;
import com.qc.common.ui.view.SourceView;
import com.qc.mycomic.R;

import the.one.base.ui.fragment.BaseListFragment;
import the.one.base.ui.presenter.BasePresenter;

/**
 * The search, rank and chapter screens: a list in fragment_source_list whose pages a
 * SourcePresenter loads, under a title with a back button, in the theme's colours.
 */
public abstract class SourceListFragment<T> extends BaseListFragment<T> implements SourceView {

    /**
     * Protected so subclasses can call load on it; its answers reach loadSourceComplete.
     */
    protected final SourcePresenter<SourceView> presenter = new SourcePresenter<>();
    private final String title;

    protected SourceListFragment(String title) {
        this.title = title;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_source_list;
    }

    @Override
    protected int setType() {
        return 1;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mTopLayout.setTitle(title);
        addTopBarBackBtn();
        SkinManager.addSkinChangeListener(mRootView, new SkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(boolean isSkinDiyOpen) {
                onCommonChange(isSkinDiyOpen, mRootView, mTopLayout);
                // getBackground is asked on every skin change, so a subclass that returns a skin
                // value picks up the new picture.
                if (getBackground() != null) {
                    mRootView.setBackground(getBackground());
                }
            }
        });
    }

    /**
     * The screen's background picture, null for none.
     */
    protected Drawable getBackground() {
        return null;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Returns false, leaving the long press unhandled.
        return false;
    }
}
