/*
 * Shows download progress for chapters and opens finished ones in the cache reader. If the caller
 * set Data.infoPath, it lists that entity's cached chapters. If the path is null, it scans the
 * whole download folder for chapters that are not fully downloaded, and info stays null, so the
 * read controls are hidden and taps do nothing. The constructor registers this fragment with
 * DownloadUtil as its DownloadView. Progress callbacks reach updateData(long), which limits
 * adapter refreshes to about one per second and posts each one to the main thread. pathMap links
 * each listed chapter to its cache folder, which the long-press dialog and the delete menu use.
 */
package com.qc.common.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qc.common.en.data.Data;
import com.qc.common.skin.SkinManager;
import com.qc.common.ui.adapter.DownloadInfoAdapter;
import com.qc.common.ui.view.DownloadView;
import com.qc.common.util.DownloadUtil;
import com.qc.common.util.FileUtil;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import the.one.base.ui.fragment.BaseListFragment;
import the.one.base.ui.presenter.BasePresenter;
import the.one.base.util.QMUIDialogUtil;
import the.one.base.util.QMUIPopupUtil;

import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.self.ThreadPool;

public class DownloadInfoFragment extends BaseListFragment<ChapterInfo> implements DownloadView {

    private List<ChapterInfo> chapterInfoList;
    /**
     * Filled together with chapterInfoList, so every listed chapter has an entry.
     */
    private Map<ChapterInfo, String> pathMap;
    /**
     * Null in scan mode or when no cached info exists at the given path.
     */
    private EntityInfo info;
    private QMUIAlphaImageButton btMenu;
    private QMUIRoundButton btRead;
    private TextView tvCurChapter;
    private QMUIPopup menuPopup;
    private DownloadInfoAdapter infoAdapter;
    /**
     * Time of the last refresh that updateData(long) let through; it starts at construction.
     */
    private long startTime;

    public DownloadInfoFragment() {
        chapterInfoList = new ArrayList<>();
        pathMap = new HashMap<>();
        startTime = System.currentTimeMillis();
        // Registered before any data is loaded, so download progress from this point on is routed
        // here.
        DownloadUtil.setDownloadView(this);
        if (Data.infoPath == null) {
            initData();
        } else {
            // Single-entity mode. If no cached info is found, the list stays empty and the empty
            // page is shown.
            this.info = DownloadUtil.getCacheInfo(Data.infoPath);
            if (info != null) {
                chapterInfoList = info.getChapterInfoList();
            }
            for (ChapterInfo info : chapterInfoList) {
                pathMap.put(info, DownloadUtil.getChapterPath(this.info, info.getId()));
            }
            // Reset so that a later construction without a fresh path falls back to the full scan.
            Data.infoPath = null;
        }
    }

    /**
     * Does nothing in scan mode. Otherwise it opens the reader only when the adapter's
     * checkChapter passes for the chapter.
     */
    public void loadData(int pos) {
        if (info == null) {
            return;
        }
        ChapterInfo chapterInfo = chapterInfoList.get(pos);
        if (infoAdapter.checkChapter(chapterInfo)) {
            // Moving to a different chapter stores its id and resets the chapter number to 0;
            // reopening the current chapter keeps the saved number.
            if (info.getCurChapterId() != chapterInfo.getId()) {
                info.setCurChapterId(chapterInfo.getId());
                info.setChapterNum(0);
            }
            // The reader gets the info through this shared map key rather than as an argument.
            Data.setMapData("MAP_CACHE_ENTITY_INFO", info);
            startFragment(new CacheReaderFragment());
        } else {
            showFailTips("章节暂未加载完毕！");
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_download_info;
    }

    @Override
    protected int setType() {
        return 1;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (infoAdapter == null) {
            infoAdapter = new DownloadInfoAdapter(this);
        }
        return infoAdapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        QMUIQQFaceView qv = mTopLayout.setTitle("下载管理");
        mTopLayout.setTitleGravity(Gravity.CENTER);
        qv.getPaint().setFakeBoldText(true);

        addTopBarBackBtn();
        btMenu = mTopLayout.addRightImageButton(R.drawable.ic_baseline_menu_24, the.one.base.R.id.topbar_right_button1);
        btMenu.setOnClickListener(v -> {
            showMenu();
        });

        mTopLayout.addRightImageButton(R.drawable.baseline_error_24, the.one.base.R.id.topbar_right_button2)
                .setOnClickListener(v -> {
                    String msg = "长按章节名称可获取对应缓存文件路径！\n缓存文件路径:"
                            + Data.getDownloadPath()[0] + "/...(对应文件)";
                    QMUIDialogUtil.showSimpleDialog(_mActivity, "提示", msg);
                });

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
        btRead = mRootView.findViewById(R.id.btRead);
        tvCurChapter = mRootView.findViewById(R.id.tvCurChapter);
        if (info == null) {
            goneView(tvCurChapter, btRead);
        } else {
            showView(tvCurChapter, btRead);
        }
    }

    private void addListener() {
        // The button is shown only when info was loaded, which the info dereferences below depend
        // on.
        btRead.setOnClickListener(v -> {
            if (chapterInfoList.isEmpty()) {
                showFailTips("暂无数据！");
            } else {
                // With no chapter watched yet, reading starts at the first list entry.
                if (info.getCurChapterTitle() == null) {
                    loadData(0);
                    return;
                }
                // Resumes at the chapter whose title equals the saved one. If no title matches,
                // the click does nothing.
                for (int i = 0; i < chapterInfoList.size(); i++) {
                    ChapterInfo chapterInfo = chapterInfoList.get(i);
                    if (info.getCurChapterTitle().equals(chapterInfo.getTitle())) {
                        loadData(i);
                        break;
                    }
                }
            }
        });
    }

    private void setValue() {
        if (info == null) {
            return;
        }
        if (info.getCurChapterTitle() == null) {
            tvCurChapter.setText("");
            btRead.setText("开始观看");
        } else {
            tvCurChapter.setText(String.format("已观看至【%s】", info.getCurChapterTitle()));
            btRead.setText("继续观看");
        }
    }

    /**
     * Scans the structure downloadPath/source/info/chapter. A chapter counts as complete when all
     * of its content files exist and are not empty. A chapter with zero content entries is still
     * listed. A stray file or a folder without cache info is skipped; any other exception ends the
     * scan and leaves a partial list.
     */
    protected void initData() {
        try {
            // The first download path is the root that holds one folder per source.
            File file = new File(Data.getDownloadPath()[0]);
            for (File sourceDir : file.listFiles(File::isDirectory)) {
                for (File infoDir : sourceDir.listFiles()) {
                    String infoPath = infoDir.getAbsolutePath();
                    EntityInfo cacheInfo = DownloadUtil.getCacheInfo(infoPath);
                    if (cacheInfo == null) {
                        continue;
                    }
                    for (ChapterInfo chapterInfo : cacheInfo.getChapterInfoList()) {
                        String chapterPath = DownloadUtil.getChapterPath(infoPath, chapterInfo.getId());
                        List<Content> contentList = DownloadUtil.getCacheContentList(chapterPath);
                        // Example: 20 content entries with 20 non-empty files means the chapter is
                        // skipped, while 18 of 20 means it is listed.
                        int size = contentList.size();
                        int count = 0;
                        for (Content content : contentList) {
                            String path = DownloadUtil.getContentPathName(chapterPath, content);
                            File contentFile = new File(path);
                            if (contentFile.exists() && contentFile.length() > 0) {
                                count++;
                            }
                        }
                        // only chapters whose files are not all downloaded are listed
                        if (count != 0 && count == size) {
                            continue;
                        }
                        pathMap.put(chapterInfo, chapterPath);
                        chapterInfoList.add(chapterInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLazyInit() {

    }

    @Override
    protected void requestServer() {
        if (isFirst) {
            // An empty list shows the empty page instead of completing the list.
            if (chapterInfoList.isEmpty()) {
                showEmptyPage("暂无数据！");
            } else {
                onComplete(chapterInfoList);
            }
        } else {
            onComplete(null);
        }
        pullLayout.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // There is no reading label to refresh in scan mode or when nothing is listed.
        if (info == null || chapterInfoList.isEmpty()) {
            return;
        }
        setValue();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        loadData(pos);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int pos) {
        ChapterInfo chapterInfo = chapterInfoList.get(pos);
        String path = pathMap.get(chapterInfo);
        QMUIDialogUtil.showSimpleDialog(_mActivity, "文件路径", path);
        return true;
    }

    protected void showMenu() {
        // The popup is built once; its listener reads the list and map at click time, so it stays
        // current.
        if (menuPopup == null) {
            String[] menuList = new String[]{"批量重试", "全部删除"};
            menuPopup = QMUIPopupUtil.createListPop(_mActivity, menuList, new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    menuPopup.dismiss();
                    if (chapterInfoList.isEmpty()) {
                        showFailTips("暂无数据！");
                        return;
                    }
                    if (position == 0) {
                        // Retrying is left to the adapter.
                        infoAdapter.restart();
                    } else if (position == 1) {
                        String path = null;
                        // Clears pending pool work for every chapter path before deleting. The
                        // folders deleted are the chapters' parents, their entity folders.
                        for (ChapterInfo chapterInfo : chapterInfoList) {
                            path = pathMap.get(chapterInfo);
                            ThreadPool.clear(path);
                        }
                        // The parent of the last chapter path serves as a check that a parent
                        // folder exists before anything is deleted.
                        if (path != null) {
                            File folder = new File(path).getParentFile();
                            if (folder != null) {
                                for (ChapterInfo chapterInfo : chapterInfoList) {
                                    FileUtil.deleteFile(new File(pathMap.get(chapterInfo)).getParentFile());
                                }
                                showSuccessTips("删除成功！");
                                // The screen is closed because its entries now point at deleted
                                // folders.
                                onBackPressed();
                                return;
                            }
                        }
                        showFailTips("删除失败！");
                    }
                }
            });
        }
        menuPopup.show(btMenu);
    }

    @Override
    public void updateData() {
        // View changes must run on the Android main thread, so posting there lets this be called
        // from any thread.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (infoAdapter != null) {
                infoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void updateData(long nowTime) {
        // Example: with startTime 10000, a call at 10800 is dropped, and a call at 11200 refreshes
        // the list and moves startTime to 11200.
        if (nowTime - startTime > 1000) {
            startTime = nowTime;
            updateData();
        }
    }

    /**
     * Looks up the cache folder recorded for a listed chapter, and returns null for any chapter
     * that is not listed.
     */
    public String getChapterPath(ChapterInfo chapterInfo) {
        return pathMap.get(chapterInfo);
    }

    public EntityInfo getInfo() {
        return info;
    }
}
