/*
 * Builds the home screen's single list: a search row and a rank row for each of the three kinds in
 * NAMES and KINDS, plus a row for the person screen. The two arrays are index-aligned, so a row's
 * position in rows picks both its label and the Source kind passed to the screen it opens. The top
 * bar takes the app's label, and the skin listener repaints the screen on each skin change.
 */
package com.qc.common.ui.fragment;

import android.view.View;

import com.qc.common.skin.SkinInfo;
import com.qc.common.skin.SkinManager;
import com.qc.mycomic.BuildConfig;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import java.util.Arrays;
import java.util.List;

import the.one.base.ui.fragment.BaseGroupListFragment;

import top.dalnetra.common.model.Source;
import top.dalnetra.common.model.comic.BaseComicSource;
import top.dalnetra.common.model.novel.BaseNovelSource;
import top.dalnetra.common.model.video.BaseVideoSource;

/**
 * The first screen of MainActivity: a group list whose rows open the app's screens.
 */
public class HomeFragment extends BaseGroupListFragment implements View.OnClickListener {

    /**
     * Index-aligned with KINDS: entry i labels the rows of kind KINDS.get(i).
     */
    private static final String[] NAMES = {"漫画", "小说", "视频"};
    private static final List<Class<? extends Source>> KINDS =
            Arrays.asList(BaseComicSource.class, BaseNovelSource.class, BaseVideoSource.class);

    /**
     * The search rows of the three kinds, then their rank rows.
     */
    private final QMUICommonListItemView[] rows = new QMUICommonListItemView[6];

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mTopLayout.setTitle(_mActivity.getApplicationInfo().loadLabel(_mActivity.getPackageManager()).toString());
        SkinManager.addSkinChangeListener(mRootView, new SkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(boolean isSkinDiyOpen) {
                onCommonChange(isSkinDiyOpen, mRootView, mTopLayout);
                // With no home picture in the skin, the background stays as onCommonChange set it.
                if (SkinInfo.home_drawable != null) {
                    mRootView.setBackground(SkinInfo.home_drawable);
                }
            }
        });
    }

    /**
     * One section, titled with the version; each screen adds its row to it.
     */
    @Override
    protected void addGroupListView() {
        v11 = CreateDetailItemView("我的", "", true);
        for (int i = 0; i < 3; i++) {
            // rows[i] and rows[i + 3] are the search and rank rows of the same kind, and onClick
            // relies on that offset.
            rows[i] = CreateDetailItemView("搜索" + NAMES[i], "", true);
            rows[i + 3] = CreateDetailItemView(NAMES[i] + "排行", "", true);
        }
        addToGroup(BuildConfig.VERSION_NAME, rows[0], rows[1], rows[2], rows[3], rows[4], rows[5], v11);
    }

    @Override
    public void onClick(View view) {
        if (view == v11) {
            startFragment(new PersonFragment());
        }
        // v11 is not in rows, so its click gives -1 here and opens nothing more. Row 4, for
        // example, gives i = 4 and opens RankFragment with NAMES[1] and BaseNovelSource.
        int i = Arrays.asList(rows).indexOf(view);
        if (i >= 0 && i < 3) {
            startFragment(new SearchFragment("搜索" + NAMES[i], KINDS.get(i)));
        } else if (i >= 3) {
            startFragment(new RankFragment(NAMES[i - 3] + "排行", KINDS.get(i - 3)));
        }
    }
}
