/*
 * Binds each EntityInfo to Android's built-in two-line list item: the title goes on the first line
 * and the remaining parts are joined on the second.
 */
package com.qc.common.ui.adapter;

import com.qc.common.util.SourceUtil;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import the.one.base.adapter.TheBaseQuickAdapter;
import the.one.base.adapter.TheBaseViewHolder;

import top.dalnetra.common.model.EntityInfo;

/**
 * Search and rank results: the title, under it the source name, author and update.
 */
public class EntityAdapter extends TheBaseQuickAdapter<EntityInfo> {

    public EntityAdapter() {
        super(android.R.layout.simple_list_item_2);
    }

    @Override
    protected void convert(TheBaseViewHolder helper, EntityInfo item) {
        helper.setText(android.R.id.text1, item.getTitle());
        // Null parts are skipped. With no author, for example, the line reads "source · time ·
        // chapter" with no empty separators.
        helper.setText(android.R.id.text2, Stream.of(SourceUtil.getSourceName(item.getSourceId()), item.getAuthor(),
                item.getUpdateTime(), item.getUpdateChapter()).filter(Objects::nonNull).collect(Collectors.joining(" · ")));
    }
}
