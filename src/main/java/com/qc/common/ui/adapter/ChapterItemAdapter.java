/*
 * Binds one chapter row per item: it highlights the row whose chapter id matches the current
 * chapter id of the shared entity, and it shows or hides a small badge according to the chapter's
 * status. The layout, grid or list, is fixed from Data.isGrid when the adapter is built.
 */
package com.qc.common.ui.adapter;

import android.content.res.ColorStateList;

import com.qc.common.en.data.Data;
import com.qc.common.skin.SkinInfo;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.Objects;

import the.one.base.adapter.TheBaseQuickAdapter;
import the.one.base.adapter.TheBaseViewHolder;

import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Entity;

public class ChapterItemAdapter extends TheBaseQuickAdapter<ChapterInfo> {

    /**
     * This is read once, when the adapter is created, so a later change to the shared map value is
     * not seen here. convert dereferences it, so the value must be set before any row binds.
     */
    private final Entity entity = (Entity) Data.getMapValue("MAP_ENTITY");

    public ChapterItemAdapter() {
        // Data.isGrid is read only here, so switching modes needs a new adapter.
        super(Data.isGrid ? R.layout.item_chapter : R.layout.item_reader_list);
    }

    @Override
    protected void convert(TheBaseViewHolder helper, ChapterInfo item) {
        helper.setText(the.one.base.R.id.tvTitle, item.getTitle());
        QMUIRoundLinearLayout linearLayout = helper.getView(R.id.linearLayout);
        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) linearLayout.getBackground();
        // Objects.equals also matches when both ids are null. Rows are recycled, so each branch
        // must set both the text colour and the fill, or a reused row would keep the highlight.
        if (Objects.equals(item.getId(), entity.getInfo().getCurChapterId())) {
            helper.setTextColor(the.one.base.R.id.tvTitle, SkinInfo.text_color_select);
            background.setBgData(ColorStateList.valueOf(SkinInfo.bg_color_select));
        } else {
            helper.setTextColor(the.one.base.R.id.tvTitle, SkinInfo.text_color);
            background.setBgData(null);
        }
        background.setStrokeColors(ColorStateList.valueOf(SkinInfo.primary_color));
        QMUIRoundLinearLayout roundLayout = helper.getView(R.id.roundLayout);
        // A status of 0 hides the badge; any other value shows it.
        if (item.getStatus() == 0) {
            goneView(roundLayout);
        } else {
            showView(roundLayout);
        }
    }
}
