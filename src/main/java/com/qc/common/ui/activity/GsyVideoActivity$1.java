package com.qc.common.ui.activity;

/**
 * Runnable bound to one GsyVideoActivity: starts its player.
 */
class GsyVideoActivity$1 implements Runnable {

    final GsyVideoActivity this$0;

    GsyVideoActivity$1(GsyVideoActivity video) {
        this.this$0 = video;
    }

    @Override
    public void run() {
        this$0.getGSYVideoPlayer().startPlayLogic();
    }
}
