package com.qc.common.ui.activity;

import a.NativeUtil;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qc.common.api.en.ApiData;
import com.qc.common.self.ActivityLifeCycle;
import com.qc.common.util.AppUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.Timer;

import the.one.base.ui.activity.BaseFragmentActivity;
import the.one.base.ui.fragment.BaseFragment;
import the.one.base.util.QMUIDialogUtil;
import the.one.base.util.ToastUtil;

/**
 * Main screen that hosts fragments and runs the timed ad logic.
 */
public class MainActivity extends BaseFragmentActivity {

    // registers the native methods of this class
    static {
        NativeUtil.classes11Init0(31);
    }

    private boolean isShow;
    private Timer timer;

    // accessors used by the native callbacks
    static void access$000(MainActivity activity) {
        activity.startAction();
    }

    /**
     * Exposes the handler so native callbacks can post to the main thread.
     */
    static Handler access$100(MainActivity activity) {
        return activity.handler;
    }

    static void access$200(MainActivity activity) {
        activity.showAd();
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Tied to the main looper, so messages are handled on the UI thread whichever thread sends
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        static {
            NativeUtil.classes11Init0(42);
        }

        @Override
        public native void handleMessage(Message msg);
    };

    private native void stopTimer();

    private native void showAd();

    @Override
    protected native BaseFragment getFirstFragment();

    private native void startHourlyTask();

    private native void startAction();

    /**
     * Runs when an ad fails. When forced, the user must choose between showing it again and
     * exiting.
     */
    void _lambda$showAd$1$com_qc_common_ui_activity_MainActivity() {
        // A missing key defaults to "true", so forcing is on unless the server says otherwise. Any
        // value other than "true", in any letter case, turns it off.
        if (Boolean.parseBoolean(ApiData.getValue("AD_TIME_FORCE", "true"))) {
            QMUIDialogUtil.showPositiveDialog(this, "提示", "广告展示失败！软件即将退出！", "重新展示",
                    new QMUIDialogAction.ActionListener() {
                        static {
                            NativeUtil.classes11Init0(28);
                        }

                        @Override
                        public native void onClick(QMUIDialog dialog, int index);
                    }, "退出", new QMUIDialogAction.ActionListener() {
                        static {
                            NativeUtil.classes11Init0(29);
                        }

                        @Override
                        public native void onClick(QMUIDialog dialog, int index);
                    })
                    .setCancelable(false);
        } else {
            ToastUtil.show("广告展示失败！");
        }
    }

    /**
     * After an ad is shown, today's usage time is reset and recorded, and the shown flag is
     * cleared so the next ad can fire.
     */
    void _lambda$showAd$2$com_qc_common_ui_activity_MainActivity() {
        ActivityLifeCycle.clearTodayTime();
        AppUtil.setAppTimeToday();
        isShow = false;
    }

    void _lambda$startAction$0$com_qc_common_ui_activity_MainActivity() {
        showAd();
    }
}
