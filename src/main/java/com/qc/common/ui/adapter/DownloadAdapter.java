/*
 * Backs a chapter picker for downloads using two id sets. cacheSet holds the ids of chapters
 * already cached, and idSet holds the user's selection. Cached ids cannot be selected by
 * clickItem, selectItem or selectAll, and they draw with a grey fill. Call updateCacheSet before
 * binding or selecting, because cacheSet starts empty. getSelectList returns the chosen chapters
 * in the entity's chapter order.
 */
package com.qc.common.ui.adapter;

import android.content.res.ColorStateList;

import com.qc.common.en.data.Data;
import com.qc.common.skin.SkinInfo;
import com.qc.common.util.DownloadUtil;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import the.one.base.adapter.TheBaseQuickAdapter;
import the.one.base.adapter.TheBaseViewHolder;

import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Entity;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.util.StringUtil;

public class DownloadAdapter extends TheBaseQuickAdapter<ChapterInfo> {

    /**
     * Filled only by updateCacheSet, which rebuilds it from the download cache.
     */
    private Set<Integer> cacheSet = new HashSet<>();
    /**
     * Selected ids. updateCacheSet does not remove ids from here, and cancelAll is the only method
     * that clears it.
     */
    private Set<Integer> idSet = new HashSet<>();
    private Entity entity;
    /**
     * The entity's chapter list as it was at construction. getSelectList and selectAll walk this
     * list.
     */
    private List<ChapterInfo> chapterInfoList;

    public DownloadAdapter() {
        super(R.layout.item_chapter);
        this.entity = (Entity) Data.getMapValue("MAP_ENTITY");
        chapterInfoList = entity.getInfo().getChapterInfoList();
    }

    /**
     * Clears only the selection; the cached ids stay.
     */
    public void cancelAll() {
        idSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Toggles the id: clicking id 7 twice adds it and then removes it. A cached id returns early,
     * with no redraw.
     */
    public void clickItem(int id, int position) {
        if (cacheSet.contains(id)) {
            return;
        }
        if (idSet.contains(id)) {
            idSet.remove(id);
        } else {
            idSet.add(id);
        }
        notifyItemChanged(position);
    }

    @Override
    protected void convert(TheBaseViewHolder helper, ChapterInfo item) {
        helper.setText(the.one.base.R.id.tvTitle, item.getTitle());
        QMUIRoundLinearLayout linearLayout = helper.getView(R.id.linearLayout);
        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) linearLayout.getBackground();

        // The cache check comes first, so a cached id that is also selected still draws as cached.
        if (cacheSet.contains(item.getId())) {
            helper.setTextColor(the.one.base.R.id.tvTitle, SkinInfo.text_color);
            background.setBgData(ColorStateList.valueOf(getColor(R.color.lightGray)));
        } else if (idSet.contains(item.getId())) {
            helper.setTextColor(the.one.base.R.id.tvTitle, SkinInfo.text_color_select);
            background.setBgData(ColorStateList.valueOf(SkinInfo.bg_color_select));
        } else {
            helper.setTextColor(the.one.base.R.id.tvTitle, SkinInfo.text_color);
            background.setBgData(ColorStateList.valueOf(SkinInfo.bg_color));
        }

        background.setStrokeColors(ColorStateList.valueOf(SkinInfo.primary_color));
        QMUIRoundLinearLayout roundLayout = helper.getView(R.id.roundLayout);
        if (item.getStatus() == 0) {
            goneView(roundLayout);
        } else {
            showView(roundLayout);
        }
    }

    public int getCacheSize() {
        return cacheSet.size();
    }

    /**
     * Walking the chapter list rather than idSet keeps chapter order and drops ids that are not in
     * the list. For example, a list [A, B, C] with {C, A} selected gives [A, C], and when the
     * entity's order is 0 that list goes through StringUtil.swapList.
     */
    public List<ChapterInfo> getSelectList() {
        List<ChapterInfo> selectList = new ArrayList<>();
        for (ChapterInfo info : chapterInfoList) {
            if (idSet.contains(info.getId())) {
                selectList.add(info);
            }
        }
        if (entity.getInfo().getOrder() == 0) {
            StringUtil.swapList(selectList);
        }
        return selectList;
    }

    /**
     * Adds every uncached id; earlier selections stay, and there is one full redraw.
     */
    public void selectAll() {
        for (ChapterInfo info : chapterInfoList) {
            if (!cacheSet.contains(info.getId())) {
                idSet.add(info.getId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike clickItem, this only adds. Set.add returns false for an id already selected, so that
     * row is not redrawn.
     */
    public void selectItem(int id, int position) {
        if (cacheSet.contains(id)) {
            return;
        }
        if (idSet.add(id)) {
            notifyItemChanged(position);
        }
    }

    /**
     * A null cache info leaves the set empty. No notify happens here, so the caller must refresh
     * the rows.
     */
    public void updateCacheSet() {
        cacheSet.clear();
        EntityInfo cacheInfo = DownloadUtil.getCacheInfo(entity.getInfo());
        if (cacheInfo != null) {
            for (ChapterInfo info : cacheInfo.getChapterInfoList()) {
                cacheSet.add(info.getId());
            }
        }
    }
}
