// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served: the player's callbacks.
package com.shuyu.gsyvideoplayer.listener;

/**
 * objects are the title and the player.
 */
public interface VideoAllCallBack {
    void onClickStartError(String url, Object... objects);

    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
