// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served: its player backend choice.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> playManager;

    /**
     * Sets the playback backend for the whole process.
     */
    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }

    public static Class<?> getPlayManager() {
        return playManager;
    }
}
