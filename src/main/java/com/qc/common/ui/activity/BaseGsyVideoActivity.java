/*
 * Subclasses supply the layout, presenter, player and player options. onCreate sets up the
 * presenter before the subclass's own setup, and onDestroy tears the presenter and player down
 * before the activity itself.
 */
package com.qc.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import the.one.base.ui.presenter.BasePresenter;
import the.one.base.ui.view.BaseView;

/**
 * A video screen: it shows getContentViewId(), attaches getPresenter() to itself as the view,
 * then calls initView; the player reports its callbacks to it and is released on destroy.
 */
public abstract class BaseGsyVideoActivity<T extends StandardGSYVideoPlayer> extends AppCompatActivity implements BaseView, VideoAllCallBack {

    /**
     * The layout resource that onCreate inflates once as the whole content view.
     */
    protected abstract int getContentViewId();

    protected abstract void initView(View view);

    public abstract BasePresenter getPresenter();

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract void clickForFullScreen();

    public abstract boolean getDetailOrientationRotateAuto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(getContentViewId(), null);
        setContentView(view);
        // The presenter is attached before initView runs, so code in initView can already use it.
        getPresenter().attachView(this);
        initView(view);
    }

    @Override
    protected void onDestroy() {
        // getPresenter and getGSYVideoPlayer must still return the same objects here that they
        // returned in onCreate.
        getPresenter().detachView();
        getGSYVideoPlayer().release();
        super.onDestroy();
    }
}
