// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served: its option builder.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

    private String url;
    private String videoTitle;
    private VideoAllCallBack callBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Hands the URL, title and callback to the player.
     */
    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, videoTitle);
        player.setVideoAllCallBack(callBack);
    }
}
