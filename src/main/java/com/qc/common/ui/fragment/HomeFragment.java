package com.qc.common.ui.fragment;

import android.view.View;

import com.qc.common.skin.SkinInfo;
import com.qc.common.skin.SkinManager;
import com.qc.mycomic.BuildConfig;

import the.one.base.ui.fragment.BaseGroupListFragment;

/**
 * The first screen of MainActivity: a group list whose rows open the app's screens.
 */
public class HomeFragment extends BaseGroupListFragment implements View.OnClickListener {

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mTopLayout.setTitle(_mActivity.getApplicationInfo().loadLabel(_mActivity.getPackageManager()).toString());
        SkinManager.addSkinChangeListener(mRootView, new SkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(boolean isSkinDiyOpen) {
                onCommonChange(isSkinDiyOpen, mRootView, mTopLayout);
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
        addToGroup(BuildConfig.VERSION_NAME, v11);
    }

    @Override
    public void onClick(View view) {
        if (view == v11) {
            startFragment(new PersonFragment());
        }
    }
}
