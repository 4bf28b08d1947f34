/*
 * Shows per-chapter download progress for one entity. For each row it loads the cached content
 * list for the fragment's chapter path, counts page files that exist and those that are non-empty,
 * and colours the title and the progress bar by state. Each row has a restart button for
 * incomplete chapters and a delete button that stops the task, removes the row and the files, and
 * writes the info back through DownloadUtil. Entity info comes from the fragment and is looked up
 * from a chapter path when it is null.
 */
package com.qc.common.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.qc.common.skin.SkinInfo;
import com.qc.common.ui.fragment.DownloadInfoFragment;
import com.qc.common.util.DownloadUtil;
import com.qc.common.util.FileUtil;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import the.one.base.adapter.TheBaseQuickAdapter;
import the.one.base.adapter.TheBaseViewHolder;

import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.self.ThreadPool;

public class DownloadInfoAdapter extends TheBaseQuickAdapter<ChapterInfo> {

    private DownloadInfoFragment fragment;
    /**
     * May be null from the fragment. The click handlers fill it in from the first chapter path
     * that yields cache info, and restart does nothing while it is null.
     */
    private EntityInfo info;

    public DownloadInfoAdapter(DownloadInfoFragment fragment) {
        super(R.layout.item_download_info);
        this.fragment = fragment;
        info = fragment.getInfo();
    }

    /**
     * True when the cache content list for the chapter is non-empty; the page files themselves are
     * not checked.
     */
    public boolean checkChapter(ChapterInfo chapterInfo) {
        String chapterPath = fragment.getChapterPath(chapterInfo);
        List<Content> contentList = DownloadUtil.getCacheContentList(chapterPath);
        return !contentList.isEmpty();
    }

    @Override
    protected void convert(TheBaseViewHolder helper, ChapterInfo item) {
        TextView tvTitle = helper.getView(the.one.base.R.id.tvTitle);
        tvTitle.setText(item.getTitle());
        String chapterPath = fragment.getChapterPath(item);
        List<Content> contentList = DownloadUtil.getCacheContentList(chapterPath);
        // existCount counts page files on disk even if empty, and finalCount only non-empty ones.
        // For example, 10 pages with 8 files, 6 of them non-empty, give a bar at 8 of 10 and the
        // text "6 / 10".
        int totalCount = contentList.size();
        int existCount = 0;
        int finalCount = 0;
        for (Content content : contentList) {
            String contentPathName = DownloadUtil.getContentPathName(chapterPath, content.getCur());
            File file = new File(contentPathName);
            if (file.exists()) {
                existCount++;
                if (file.length() > 0) {
                    finalCount++;
                }
            }
        }
        // The order matters: a running task wins over completion. Red, used for a chapter that is
        // not running, not complete and not known to DownloadUtil, is the only state that also
        // recolours the bar.
        int color = SkinInfo.primary_color;
        if (ThreadPool.contains(chapterPath)) {
            tvTitle.setTextColor(SkinInfo.primary_color);
        } else if (finalCount != 0 && finalCount == totalCount) {
            tvTitle.setTextColor(SkinInfo.text_color);
        } else if (DownloadUtil.containsChapterPath(chapterPath)) {
            tvTitle.setTextColor(getColor(R.color.gray));
        } else {
            tvTitle.setTextColor(getColor(R.color.red));
            color = getColor(R.color.red);
        }
        // With no content the maximum becomes 100, so the bar gets a non-zero maximum. The text
        // then reads "0 / 100".
        if (totalCount == 0) {
            totalCount = 100;
        }
        QMUIProgressBar progressBar = helper.getView(R.id.progressBar);
        progressBar.setMaxValue(totalCount);
        progressBar.setProgress(existCount, false);
        progressBar.setProgressColor(color);
        helper.setText(R.id.tvInfo, String.format(Locale.CHINA, "%s / %s 【%s】", finalCount, totalCount, FileUtil.getFileSize(chapterPath)));
        ImageButton ibRestart = helper.getView(R.id.ibRestart);
        if (finalCount == 0 || finalCount != totalCount) {
            ibRestart.setVisibility(View.VISIBLE);
            // Restart queues just this chapter.
            ibRestart.setOnClickListener(v -> {
                List<ChapterInfo> list = new ArrayList<>();
                list.add(item);
                if (info == null) {
                    info = DownloadUtil.getCacheInfoWithChapterPath(chapterPath);
                }
                if (info != null) {
                    DownloadUtil.downloadChapterList(info, list);
                    notifyDataSetChanged();
                }
            });
        } else {
            ibRestart.setVisibility(View.GONE);
        }
        ImageButton ibDelete = helper.getView(R.id.ibDelete);
        // The order is: stop the chapter's task, drop the row, delete its files, then save the
        // info.
        ibDelete.setOnClickListener(v -> {
            ThreadPool.clear(chapterPath);
            getData().remove(item);
            notifyDataSetChanged();
            FileUtil.deleteFile(chapterPath);
            if (info == null) {
                info = DownloadUtil.getCacheInfoWithChapterPath(chapterPath);
            }
            if (info != null) {
                DownloadUtil.setCacheInfo(info);
            }
        });
    }

    /**
     * Re-downloads every chapter in the info's list.
     */
    public void restart() {
        if (info != null) {
            DownloadUtil.downloadChapterList(info, info.getChapterInfoList());
        }
    }
}
