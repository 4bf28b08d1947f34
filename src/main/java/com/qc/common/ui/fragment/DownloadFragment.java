/*
 * Shows one entity's chapters in a selectable grid and starts downloads for the chosen ones. The
 * entity comes from the shared data map, so it must be stored under "MAP_ENTITY" before this
 * fragment is constructed. Chapters are chosen through the adapter by tapping, or by tapping one
 * and long-pressing another to select the range between them. Starting a download merges the
 * choice with the chapters already cached, writes the merged info to the cache and opens
 * DownloadInfoFragment. Only after that does it hand the merged list to DownloadUtil. The text
 * under the grid shows the cached chapter count and folder size, and it is refreshed on each
 * resume.
 */
package com.qc.common.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qc.common.en.data.Data;
import com.qc.common.skin.SkinManager;
import com.qc.common.ui.adapter.DownloadAdapter;
import com.qc.common.util.DownloadUtil;
import com.qc.common.util.FileUtil;
import com.qc.common.util.SourceUtil;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import the.one.base.ui.fragment.BaseListFragment;
import the.one.base.ui.presenter.BasePresenter;
import the.one.base.util.QMUIDialogUtil;

import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Entity;
import top.dalnetra.common.model.EntityInfo;

public class DownloadFragment extends BaseListFragment<ChapterInfo> {

    private QMUIRoundButton btSelectAll, btCancelAll, btDownload, btDownloadInfo;
    private TextView tvInfo;

    private final List<ChapterInfo> chapterInfoList;
    private DownloadAdapter downloadAdapter;
    /**
     * Anchor for range selection; -1 means no chapter has been tapped yet, so a long-press selects
     * nothing.
     */
    private int lastPosition = -1;
    private final Entity entity;

    public DownloadFragment() {
        // A null value here makes the next line throw, so the entity must already be in the shared
        // map.
        entity = (Entity) Data.getMapValue("MAP_ENTITY");
        // This list is handed to the grid on the first request only.
        chapterInfoList = entity.getInfo().getChapterInfoList();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_download;
    }

    @Override
    protected int setType() {
        return 2;
    }

    @Override
    protected int setColumn() {
        return 3;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once and reused, so the button listeners, setValue and onResume all act on the
        // same adapter instance.
        if (downloadAdapter == null) {
            downloadAdapter = new DownloadAdapter();
        }
        return downloadAdapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        QMUIQQFaceView qv = mTopLayout.setTitle("章节下载");
        mTopLayout.setTitleGravity(Gravity.CENTER);
        qv.getPaint().setFakeBoldText(true);

        addTopBarBackBtn();
        mTopLayout.addRightImageButton(R.drawable.baseline_error_24, the.one.base.R.id.topbar_right_button1)
                .setOnClickListener(v -> {
                    QMUIDialogUtil.showSimpleDialog(_mActivity, "提示",
                            "点击一个章节后，长按另一个章节可批量选择中间所有章节！");
                });

        // addView must run first because addListener and setValue dereference the views it looks
        // up.
        addView();
        addListener();
        setValue();

        SkinManager.addSkinChangeListener(mRootView, new SkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(boolean isLightMode) {
                onCommonChange(isLightMode, mRootView, mTopLayout);
            }
        });

        requestServer();
    }

    private void addView() {
        btSelectAll = mRootView.findViewById(R.id.btSelectAll);
        btCancelAll = mRootView.findViewById(R.id.btCancelAll);
        btDownload = mRootView.findViewById(R.id.btDownload);
        btDownloadInfo = mRootView.findViewById(R.id.btDownloadInfo);
        tvInfo = mRootView.findViewById(R.id.tvInfo);
    }

    private void addListener() {
        btSelectAll.setOnClickListener(v -> downloadAdapter.selectAll());
        btCancelAll.setOnClickListener(v -> downloadAdapter.cancelAll());
        btDownload.setOnClickListener(v -> {
            downloadSelectedChapterList(downloadAdapter.getSelectList());
        });
        btDownloadInfo.setOnClickListener(v -> {
            // DownloadInfoFragment reads this path in its constructor and then resets it, so it
            // must be set just before each construction.
            Data.infoPath = DownloadUtil.getInfoPath(entity.getInfo());
            startFragment(new DownloadInfoFragment());
        });
    }

    /**
     * Rejects an empty selection, merges it with the cached chapter list, saves the result, opens
     * the progress screen and then starts downloading.
     */
    private void downloadSelectedChapterList(List<ChapterInfo> newList) {
        if (newList.isEmpty()) {
            showFailTips("请选择下载章节！");
            return;
        }
        // Null when nothing of this entity is cached yet; oldList then stays empty and the merge
        // returns the selection unchanged.
        EntityInfo oldInfo = DownloadUtil.getCacheInfo(entity.getInfo());
        List<ChapterInfo> oldList = new ArrayList<>();
        if (oldInfo != null) {
            oldList.addAll(oldInfo.getChapterInfoList());
        }
        List<ChapterInfo> mergeList = mergeChapterList(oldList, newList);
        // A fresh info object is filled with only the merged chapters, and its chapter map is left
        // empty.
        EntityInfo info = SourceUtil.getInfo(entity.getInfo());
        info.getChapterInfoList().clear();
        info.getChapterInfoMap().clear();
        info.getChapterInfoList().addAll(mergeList);
        // Written before the fragment below is built, because its constructor loads this cached
        // info.
        DownloadUtil.setCacheInfo(info);

        Data.infoPath = DownloadUtil.getInfoPath(entity.getInfo());
        // The new fragment registers itself with DownloadUtil in its constructor, so it exists
        // before the download starts and can receive progress updates.
        startFragment(new DownloadInfoFragment());

        DownloadUtil.downloadChapterList(entity.getInfo(), mergeList);
    }

    /**
     * Two-pointer merge by chapter id that yields an id-ordered list when both inputs are sorted
     * ascending, with the new entry winning on equal ids. Example: old [1,3,5] and new [3,4] give
     * [1, new 3, 4, 5].
     */
    private List<ChapterInfo> mergeChapterList(List<ChapterInfo> oldList, List<ChapterInfo> newList) {
        if (oldList.isEmpty() || newList.isEmpty()) {
            return newList;
        }
        List<ChapterInfo> mergeList = new ArrayList<>();
        int oldSize = oldList.size();
        int newSize = newList.size();
        int size = oldSize + newSize;
        for (int i = 0, j = 0, k = 0; k < size; k++) {
            // An index past the end reads as -1, so once one list runs out the rest of the other
            // is copied.
            int idOld = i < oldSize ? oldList.get(i).getId() : -1;
            int idNew = j < newSize ? newList.get(j).getId() : -1;
            if (idOld == -1 && idNew == -1) {
                break;
            }
            if (idOld == -1) {
                mergeList.add(newList.get(j++));
                continue;
            }
            if (idNew == -1) {
                mergeList.add(oldList.get(i++));
                continue;
            }
            if (idOld < idNew) {
                mergeList.add(oldList.get(i++));
            } else if (idOld > idNew) {
                mergeList.add(newList.get(j++));
            } else {
                mergeList.add(newList.get(j++));
                // Both entries are consumed, so k also advances twice; k then equals the number of
                // items taken and stays within size.
                i++;
                k++;
            }
        }
        return mergeList;
    }

    private void setValue() {
        // With a count of 12, the text reads 共12章 followed by the folder size in brackets; with
        // nothing cached, it is cleared.
        int size = downloadAdapter.getCacheSize();
        if (size > 0) {
            String path = DownloadUtil.getInfoPath(entity.getInfo());
            String capacity = FileUtil.getFileSize(path);
            String text = String.format(Locale.CHINA, "共%s章【%s】", size, capacity);
            tvInfo.setText(text);
        } else {
            tvInfo.setText("");
        }
    }

    @Override
    protected void onLazyInit() {

    }

    @Override
    protected void requestServer() {
        // Only the first request delivers the chapter list; later requests complete with null.
        if (isFirst) {
            onComplete(chapterInfoList);
        } else {
            onComplete(null);
        }
        // Pull-to-refresh is switched off because the data never comes from a request.
        pullLayout.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the view has been built. Refreshing its cache set shows
        // chapters that finished while the screen was away, and it also updates the count text.
        if (downloadAdapter != null) {
            downloadAdapter.updateCacheSet();
            downloadAdapter.notifyDataSetChanged();
            setValue();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        // Remembered as the anchor for a later long-press.
        lastPosition = pos;

        ChapterInfo info = downloadAdapter.getItem(pos);
        downloadAdapter.clickItem(info.getId(), pos);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int pos) {
        // Selects every item between the anchor and the pressed position inclusive, in either
        // direction. Example: tap 2, then long-press 6, selects 2 to 6 and moves the anchor to 6.
        if (lastPosition != -1) {
            int min = Math.min(pos, lastPosition);
            int max = Math.max(pos, lastPosition);
            for (int i = min; i <= max; i++) {
                ChapterInfo info = downloadAdapter.getItem(i);
                downloadAdapter.selectItem(info.getId(), i);
            }
            lastPosition = pos;
            // Consumed, so the press's release is not also taken as a click that toggles it back.
            return true;
        }
        return false;
    }
}
