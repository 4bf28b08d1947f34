package com.qc.common.ui.activity;

import a.NativeUtil;

import android.os.Bundle;
import android.view.View;

import com.qc.common.en.data.Data;
import com.qc.common.ui.presenter.ReaderPresenter;
import com.qc.common.ui.view.ReaderView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import okhttp3.Request;

import the.one.base.ui.presenter.BasePresenter;

import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.Entity;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Video player screen that acts as the ReaderView for a ReaderPresenter.
 */
public class GsyVideoActivity extends BaseGsyVideoActivity<StandardGSYVideoPlayer> implements ReaderView {

    // registers the native methods of this class
    static {
        NativeUtil.classes11Init0(37);
    }

    private ReaderPresenter presenter;
    private Entity entity;
    private Content content;
    private StandardGSYVideoPlayer player;
    private GSYVideoOptionBuilder builder;

    public GsyVideoActivity() {
        this.presenter = new ReaderPresenter();
        // The entity is taken from the shared data map when the activity is built, so it must be
        // stored there before launch.
        this.entity = (Entity) Data.getMapValue("MAP_ENTITY");

        // Sets the player backend globally before any player in this screen is created. It also
        // affects other players in the process.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
    }

    @Override
    protected native int getContentViewId();

    @Override
    public native void clickForFullScreen();

    @Override
    public native boolean getDetailOrientationRotateAuto();

    @Override
    protected native void initView(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native StandardGSYVideoPlayer getGSYVideoPlayer();

    @Override
    public native GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    protected native void requestServer();

    void _lambda$loadSourceComplete$0$com_qc_common_ui_activity_GsyVideoActivity(View view) {
        // Retries loading the source by requesting the server again.
        requestServer();
    }

    @Override
    public native BasePresenter getPresenter();

    @Override
    public native void loadSourceComplete(String url, String chapterId, String sourceId, Request request);

    @Override
    public native void onClickStartError(String url, Object... objects);

    @Override
    public native void onStartPrepared(String url, Object... objects);

    @Override
    public native void onPlayError(String url, Object... objects);

    @Override
    public native void onPrepared(String url, Object... objects);

    @Override
    public native void onAutoComplete(String url, Object... objects);

}
