package com.qc.common.ui.activity;

import java.util.TimerTask;

/**
 * Timer task bound to one MainActivity: hands the hourly check to its main-thread handler.
 */
class MainHourlyTask extends TimerTask {

    final MainActivity activity;

    MainHourlyTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This runs on the Timer's thread; message 0 hands the check to the handler's thread.
        MainActivity.handlerOf(activity).sendEmptyMessage(0);
    }
}
