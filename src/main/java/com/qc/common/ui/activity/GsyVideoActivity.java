/*
 * Plays one video for the entity stored in Data under MAP_ENTITY, using GSYVideoPlayer with the
 * Exo2 player manager chosen in the constructor. initView finds the player and empty view,
 * registers this activity as the option builder's video callback, and calls requestServer, which
 * shows the loading view and has ReaderPresenter load the entity's info. loadSourceComplete
 * receives the loaded data, parses it into contents, builds the player from the first content's
 * URL and the current chapter title, and starts it through a posted task. The player callbacks
 * then drive the empty view: loading while preparing, hidden once prepared, a retry prompt on a
 * failed start or play error, and a finished message on completion.
 */
package com.qc.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.qc.common.en.data.Data;
import com.qc.common.ui.presenter.ReaderPresenter;
import com.qc.common.ui.view.ReaderView;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

import okhttp3.Request;

import the.one.base.ui.presenter.BasePresenter;

import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.Entity;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class GsyVideoActivity extends BaseGsyVideoActivity<StandardGSYVideoPlayer> implements ReaderView {

    private ReaderPresenter presenter;
    private Entity entity;
    private Content content;
    private StandardGSYVideoPlayer player;
    private GSYVideoOptionBuilder builder;
    private QMUIEmptyView emptyView;

    public GsyVideoActivity() {
        this.presenter = new ReaderPresenter();
        // Read when the activity is constructed, before onCreate, so the entity must already be in
        // Data under MAP_ENTITY; requestServer and loadSourceComplete dereference it.
        this.entity = (Entity) Data.getMapValue("MAP_ENTITY");

        // Sets the player manager through a static factory, so GSY players created from then on
        // use Exo2.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video;
    }

    @Override
    public void clickForFullScreen() {
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    protected void initView(View view) {
        player = view.findViewById(R.id.videoPlayer);
        emptyView = view.findViewById(R.id.emptyView);
        // The builder must exist before requestServer, since loadSourceComplete builds the player
        // from it.
        builder = new GSYVideoOptionBuilder().setVideoAllCallBack(this);
        requestServer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return player;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return builder;
    }

    /**
     * Loads the play URL of the entity's current episode.
     */
    protected void requestServer() {
        // show(true) keeps the empty view in its loading state until the player reports prepared
        // or an error.
        emptyView.show(true);
        presenter.load(entity.getInfo());
    }

    void retryLoad(View view) {
        requestServer();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Plays the episode's first play URL, or offers to load it again.
     */
    @Override
    public void loadSourceComplete(String name, String url, String data, Request request) {
        List<Content> contentList = presenter.getContentList(entity.getInfo(), data, request);
        // An empty list means no play URL came out of the response; the prompt offers a retry
        // instead of playing.
        if (contentList.isEmpty()) {
            emptyView.show(false, "加载失败", null, "重试", new GsyVideoRetryListener(this));
            return;
        }
        // Only the first content is played; any further entries are ignored.
        content = contentList.get(0);
        builder.setUrl(content.getUrl()).setVideoTitle(entity.getInfo().getCurChapterTitle()).build(player);
        // Starting is posted to the player view's queue so it runs after the current work, once
        // build has applied the options.
        player.post(new GsyVideoStartTask(this));
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        emptyView.show(false, "播放失败", null, "重试", new GsyVideoRetryListener(this));
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        emptyView.show(true);
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // A play error shows the same retry prompt as a failed start.
        onClickStartError(url, objects);
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        emptyView.hide();
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        emptyView.show(false, "播放完毕", null, null, null);
    }

}
