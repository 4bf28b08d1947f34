/*
 * Hosts HomeFragment and, while open, checks once an hour whether a timed video ad is due.
 * onCreate starts a daemon Timer whose MainHourlyTask first runs after an hour and then hourly;
 * onDestroy cancels it. startAction decides whether an ad is due and shows it on the UI thread,
 * and showAd sets isShow so no second timed ad starts while one is pending. A granted reward
 * resets today's counted time and clears isShow, while a failure gives either a retry-or-quit
 * dialog or only a toast, depending on the AD_TIME_FORCE server value.
 */
package com.qc.common.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qc.common.MyBaseApplication;
import com.qc.common.api.en.ApiData;
import com.qc.common.en.SettingEnum;
import com.qc.common.self.ActivityLifeCycle;
import com.qc.common.ui.fragment.HomeFragment;
import com.qc.common.util.AdUtil;
import com.qc.common.util.AppUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.Timer;

import the.one.base.ui.activity.BaseFragmentActivity;
import the.one.base.ui.fragment.BaseFragment;
import the.one.base.util.QMUIDialogUtil;
import the.one.base.util.ToastUtil;

public class MainActivity extends BaseFragmentActivity {

    /**
     * One hour in milliseconds (3,600,000), used both as the timer delay and period and to turn
     * AD_APP_TIME_SHOW hours into milliseconds.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private boolean isShow;
    private Timer timer;

    // accessors used by the callbacks
    static void startActionOf(MainActivity activity) {
        activity.startAction();
    }

    /**
     * Exposes the handler so callbacks can post to the main thread.
     */
    static Handler handlerOf(MainActivity activity) {
        return activity.handler;
    }

    static void showAdOf(MainActivity activity) {
        activity.showAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startHourlyTask();
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    /**
     * Any message sent to this handler runs startAction on the main thread, whatever its what or
     * content.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            startActionOf(MainActivity.this);
        }
    };

    private void stopTimer() {
        if (timer != null) {
            // Cancelling and then clearing lets startHourlyTask call this first, so it never
            // leaves two timers running.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Shows the timed video ad; isShow stays set until its reward is granted.
     */
    private void showAd() {
        isShow = true;
        AdUtil.showVideoAd(this, AdUtil.VIDEO_OTHER, new MainAdRewardedTask(this),
                new MainAdFailedTask(this));
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return new HomeFragment();
    }

    private void startHourlyTask() {
        stopTimer();
        // true makes the timer thread a daemon, so it does not keep the process alive.
        timer = new Timer(true);
        timer.schedule(new MainHourlyTask(this), HOUR, HOUR);
    }

    /**
     * An ad is due once the app has been in front today for the hours chosen in AD_APP_TIME_SHOW,
     * counted again from each granted reward, and no timed ad is pending.
     */
    private void startAction() {
        // Example: AD_APP_TIME_SHOW of 2 gives 2 * 3,600,000 = 7,200,000 ms; once getTodayTime
        // reaches that, the next hourly check shows an ad.
        long time = (Integer) SettingEnum.AD_APP_TIME_SHOW.value() * HOUR;
        if (!isShow && (Boolean) SettingEnum.AD_OPEN.value() && ActivityLifeCycle.getTodayTime() >= time) {
            runOnUiThread(new MainShowAdTask(this));
        }
    }

    void onAdFailed() {
        // A missing AD_TIME_FORCE defaults to "true", so forcing is on unless the server sends
        // other text; parseBoolean ignores case.
        if (Boolean.parseBoolean(ApiData.getValue("AD_TIME_FORCE", "true"))) {
            QMUIDialogUtil.showPositiveDialog(this, "提示", "广告展示失败！软件即将退出！", "重新展示",
                    new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            showAdOf(MainActivity.this);
                        }
                    }, "退出", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            MyBaseApplication.finishActivity();
                        }
                    })
                    .setCancelable(false);
        } else {
            ToastUtil.show("广告展示失败！");
        }
    }

    void onAdRewarded() {
        // Clearing today's time starts the count toward the next timed ad again from zero.
        ActivityLifeCycle.clearTodayTime();
        AppUtil.setAppTimeToday();
        // isShow is cleared only here, so after a failed ad startAction starts no other timed ad
        // until a reward is granted.
        isShow = false;
    }

    void showAdOnce() {
        showAd();
    }
}
