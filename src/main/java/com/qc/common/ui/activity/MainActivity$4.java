package com.qc.common.ui.activity;

import java.util.TimerTask;

/**
 * Timer task bound to one MainActivity: hands the hourly check to its main-thread handler.
 */
class MainActivity$4 extends TimerTask {

    final MainActivity this$0;

    MainActivity$4(MainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        MainActivity.handlerOf(this$0).sendEmptyMessage(0);
    }
}
