/*
 * Shows the person screen: a titled bar with a back button, four rows split into an account group
 * and a settings group, and a click handler that opens the screen matching the clicked row's
 * field. The skin listener repaints the top bar and, when the skin gives one, the background.
 */
package com.qc.common.ui.fragment;

import android.view.View;

import com.qc.common.skin.SkinInfo;
import com.qc.common.skin.SkinManager;

import the.one.base.ui.fragment.BaseGroupListFragment;

/**
 * The person screen, opened from the home: its rows open the account and settings screens.
 */
public class PersonFragment extends BaseGroupListFragment implements View.OnClickListener {

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mTopLayout.setTitle("我的");
        addTopBarBackBtn();
        SkinManager.addSkinChangeListener(mRootView, new SkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(boolean isSkinDiyOpen) {
                onCommonChange(isSkinDiyOpen, mRootView, mTopLayout);
                // Without a person picture the background keeps what onCommonChange set.
                if (SkinInfo.person_drawable != null) {
                    mRootView.setBackground(SkinInfo.person_drawable);
                }
            }
        });
    }

    @Override
    protected void addGroupListView() {
        v11 = CreateDetailItemView("登录/注册", "", true);
        v12 = CreateDetailItemView("修改密码", "", true);
        v21 = CreateDetailItemView("主题换肤", "", true);
        v22 = CreateDetailItemView("缓存列表", "", true);
        addToGroup("账号", v11, v12);
        addToGroup("设置", v21, v22);
    }

    /**
     * v11 to v22 must already be set by addGroupListView when views are compared here; a click on
     * any other view does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == v11) {
            startFragment(new LoginFragment());
        } else if (view == v12) {
            startFragment(new PersonPassFragment());
        } else if (view == v21) {
            startFragment(new PersonThemeFragment());
        } else if (view == v22) {
            startFragment(new DownloadListFragment());
        }
    }
}
