/*
 * Lists cached entities grouped by the keys of DownloadUtil.getDownloadInfoList, with one row per
 * entity. Each row shows the source name, a shortened key and the entity's folder size, and
 * carries the entity's info path as its tag. Tapping a row passes that path through Data.infoPath,
 * so DownloadInfoFragment opens that entity alone. The top bar button opens it without a path,
 * which makes it scan all downloads. On resume the rows are rebuilt so sizes and deletions show
 * up.
 */
package com.qc.common.ui.fragment;

import android.view.Gravity;
import android.view.View;

import com.qc.common.en.data.Data;
import com.qc.common.skin.SkinManager;
import com.qc.common.ui.presenter.UpdatePresenter;
import com.qc.common.util.DownloadUtil;
import com.qc.common.util.FileUtil;
import com.qc.common.util.SourceUtil;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import java.util.List;
import java.util.Map;

import the.one.base.ui.fragment.BaseGroupListFragment;

import top.dalnetra.common.model.EntityInfo;

public class DownloadListFragment extends BaseGroupListFragment implements View.OnClickListener {
    private QMUIAlphaImageButton btDownload;

    @Override
    protected boolean translucentFull() {
        return true;
    }

    @Override
    protected boolean isNeedChangeStatusBarMode() {
        return true;
    }

    @Override
    protected boolean isStatusBarLightMode() {
        return true;
    }

    @Override
    public UpdatePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getScrollViewParentBgColor() {
        return R.color.qmui_config_color_white;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        QMUIQQFaceView qv = mTopLayout.setTitle("缓存列表");
        mTopLayout.setTitleGravity(Gravity.CENTER);
        qv.getPaint().setFakeBoldText(true);

        addTopBarBackBtn();

        SkinManager.addSkinChangeListener(mRootView, new SkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(boolean isLightMode) {
                onCommonChange(isLightMode, mRootView, mTopLayout);
            }
        });

        btDownload = mTopLayout.addRightImageButton(R.drawable.baseline_download_24, the.one.base.R.id.topbar_right_button1);
        // Data.infoPath is not set here, so the opened fragment scans every download for
        // unfinished chapters.
        btDownload.setOnClickListener(v -> startFragment(new DownloadInfoFragment()));
    }

    @Override
    protected void addGroupListView() {
        for (Map.Entry<String, List<EntityInfo>> entry : DownloadUtil.getDownloadInfoList().entrySet()) {
            String key = entry.getKey();
            List<EntityInfo> value = entry.getValue();
            // Keys with no entities get no group.
            if (!value.isEmpty()) {
                QMUICommonListItemView[] views = new QMUICommonListItemView[value.size()];
                int i = 0;
                for (EntityInfo info : value) {
                    String title;
                    // Keys longer than 8 characters are cut. Example: "ABCDEFGHIJ" becomes
                    // "ABCDEFGH...". Every row in a group shares this title and differs only by
                    // source name and size.
                    if (key != null) {
                        title = key.length() > 8 ? key.substring(0, 8) + "..." : key;
                    } else {
                        title = "";
                    }
                    views[i] = CreateDetailItemView("【" + SourceUtil.getSourceName(info.getSourceId()) + "】" + title,
                            FileUtil.getFileSize(DownloadUtil.getInfoPath(info)), true);
                    // The path stored here is what onClick hands to the next screen.
                    views[i].setTag(DownloadUtil.getInfoPath(info));
                    i++;
                }
                addToGroup(key, views);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof QMUICommonListItemView) {
            String infoPath = (String) v.getTag();
            // Set just before construction because the DownloadInfoFragment constructor consumes
            // it and then clears it.
            Data.infoPath = infoPath;
            startFragment(new DownloadInfoFragment());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds only when rows already exist, for example after deleting files in
        // DownloadInfoFragment. An empty group view is not rebuilt here.
        if (mGroupListView.getChildCount() > 0)  {
            mGroupListView.removeAllViews();
            addGroupListView();
        }
    }
}
