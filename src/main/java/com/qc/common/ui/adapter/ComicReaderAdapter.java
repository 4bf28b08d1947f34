/*
 * Loads one page image per Content item into its row. It builds a reader image config from the
 * item's URL and, when entity info was given, adds the image request headers of that entity's
 * source before loading.
 */
package com.qc.common.ui.adapter;

import android.widget.RelativeLayout;

import com.qc.common.self.ImageConfig;
import com.qc.common.util.ImageUtil;
import com.qc.common.util.SourceUtil;
import com.qc.mycomic.R;

import the.one.base.adapter.TheBaseQuickAdapter;
import the.one.base.adapter.TheBaseViewHolder;

import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;

public class ComicReaderAdapter extends TheBaseQuickAdapter<Content> {

    /**
     * Stays null with the no-argument constructor, and then images load without source headers.
     */
    protected EntityInfo entityInfo;

    public ComicReaderAdapter() {
        super(R.layout.item_reader);
    }

    public ComicReaderAdapter(EntityInfo entityInfo) {
        super(R.layout.item_reader);
        this.entityInfo = entityInfo;
    }

    @Override
    protected void convert(TheBaseViewHolder helper, Content item) {
        RelativeLayout imageRelativeLayout = helper.getView(R.id.imageRelativeLayout);
        ImageConfig imageConfig = ImageUtil.getReaderConfig(item.getUrl());
        // Headers must be added before loadImage uses the config.
        initConfig(imageConfig);
        ImageUtil.loadImage(imageConfig, imageRelativeLayout);
    }

    /**
     * Leaves the config unchanged when there is no entity info or when no source matches its
     * source id.
     */
    public void initConfig(ImageConfig config) {
        if (entityInfo != null) {
            Source source = SourceUtil.getSource(entityInfo.getSourceId());
            if (source != null) {
                config.setHeaders(source.getImageHeaders());
            }
        }
    }
}
