/*
 * initView reads the cached EntityInfo from Data's map and finds the current chapter's folder
 * through DownloadUtil. It then points each cached Content at local data: text contents receive
 * their file's text, and image contents have their url replaced by the file path. show picks a
 * text view or a page list according to the source's type. Finally, the title of the matching
 * chapter is set on the top bar and written back to the cache info.
 */
package com.qc.common.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qc.common.en.data.Data;
import com.qc.common.skin.SkinManager;
import com.qc.common.ui.adapter.ComicReaderAdapter;
import com.qc.common.util.DownloadUtil;
import com.qc.common.util.FileUtil;
import com.qc.common.util.SourceUtil;
import com.qc.mycomic.R;

import java.io.File;
import java.util.List;

import the.one.base.ui.fragment.BaseFragment;

import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.novel.BaseNovelSource;

/**
 * Offline reader of the cached chapter given in "MAP_CACHE_ENTITY_INFO" (its curChapterId): a
 * comic's pages from their files, a novel's text. The chapter read is saved to the cache info.
 */
public class CacheReaderFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_cache_reader;
    }

    @Override
    protected void initView(View rootView) {
        addTopBar();
        // "MAP_CACHE_ENTITY_INFO" must hold an EntityInfo before this screen opens, because the
        // next line reads its current chapter id.
        EntityInfo info = (EntityInfo) Data.getMapValue("MAP_CACHE_ENTITY_INFO");
        String chapterPath = DownloadUtil.getChapterPath(info, info.getCurChapterId());
        List<Content> contentList = DownloadUtil.getCacheContentList(chapterPath);
        for (Content content : contentList) {
            String path = DownloadUtil.getContentPathName(chapterPath, content);
            // A content without a url is text, so its cached file is read into it. A content with
            // a url is an image, and its url becomes the local file path.
            if (content.getUrl() == null) {
                content.setContent(FileUtil.readFile(new File(path)));
            } else {
                content.setUrl(path);
            }
        }
        show(info, contentList);
        // The loop does not stop at the first match, so every chapter carrying the current id is
        // titled and saved.
        for (ChapterInfo chapterInfo : info.getChapterInfoList()) {
            if (chapterInfo.getId() == info.getCurChapterId()) {
                mTopLayout.setTitle(chapterInfo.getTitle());
                info.setCurChapterTitle(chapterInfo.getTitle());
                // Saving the cache info here keeps the title of the chapter last read for later
                // screens.
                DownloadUtil.setCacheInfo(info);
            }
        }
    }

    /**
     * The back button, and the skin's colours on the screen and its top bar, as the other screens take them.
     */
    protected void addTopBar() {
        addTopBarBackBtn();
        SkinManager.addSkinChangeListener(mRootView, new SkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(boolean isSkinDiyOpen) {
                onCommonChange(isSkinDiyOpen, mRootView, mTopLayout);
            }
        });
    }

    /**
     * Shows a novel's text or a comic's pages (with the image headers of info's source).
     */
    protected void show(EntityInfo info, List<Content> contentList) {
        RecyclerView recyclerView = mRootView.findViewById(R.id.recyclerView);
        if (SourceUtil.getSource(info.getSourceId()) instanceof BaseNovelSource) {
            // Text pieces are joined with no separator, in the order of the cached list.
            StringBuilder text = new StringBuilder();
            for (Content content : contentList) {
                text.append(content.getContent());
            }
            ((TextView) mRootView.findViewById(R.id.tvContent)).setText(text);
            // The page list is hidden for novels, and the scroll view is hidden for every other
            // source, so only one of the two is visible.
            goneView(recyclerView);
        } else {
            ComicReaderAdapter adapter = new ComicReaderAdapter(info);
            adapter.setNewInstance(contentList);
            recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            recyclerView.setAdapter(adapter);
            goneView(mRootView.findViewById(R.id.scrollView));
        }
    }
}
