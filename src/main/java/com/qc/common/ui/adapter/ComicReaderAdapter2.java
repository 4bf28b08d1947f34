/*
 * A reader row that, on the first bind of each row view, removes the border and adds top padding
 * equal to the action bar height, then lets the parent load the image. Only the no-argument parent
 * constructor is used, so entityInfo stays null and no source headers are added.
 */
package com.qc.common.ui.adapter;

import com.qc.mycomic.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import the.one.base.adapter.TheBaseViewHolder;

import top.dalnetra.common.model.Content;

public class ComicReaderAdapter2 extends ComicReaderAdapter {

    @Override
    protected void convert(TheBaseViewHolder helper, Content item) {
        QMUIRoundLinearLayout linearLayout = helper.getView(R.id.linearLayout);
        // The tag marks a view that is already set up, so recycled views skip this work.
        if (linearLayout.getTag() == null) {
            QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) linearLayout.getBackground();
            // A zero width and null colours remove the border.
            background.setStrokeData(0, null);
            linearLayout.setPadding(0, QMUIDisplayHelper.getActionBarHeight(getContext()), 0, 0);
            linearLayout.setTag("init");
        }
        super.convert(helper, item);
    }
}
