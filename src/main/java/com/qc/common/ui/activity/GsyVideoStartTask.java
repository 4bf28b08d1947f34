package com.qc.common.ui.activity;

/**
 * Runnable bound to one GsyVideoActivity: starts its player.
 */
class GsyVideoStartTask implements Runnable {

    final GsyVideoActivity video;

    GsyVideoStartTask(GsyVideoActivity video) {
        this.video = video;
    }

    @Override
    public void run() {
        // Reads the player when the task runs, not when it is built.
        video.getGSYVideoPlayer().startPlayLogic();
    }
}
