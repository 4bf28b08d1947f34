package com.qc.common.ui.activity;

import a.NativeUtil;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.qc.common.api.en.ApiData;
import com.qc.common.en.SettingEnum;
import com.qc.common.en.data.Data;
import com.qc.common.util.AdUtil;
import com.qc.common.util.DialogUtil;

import the.one.base.util.SpUtil;

/**
 * Splash screen that decides whether to show an ad before loading the main screen. Most of its
 * logic runs in native methods.
 */
public class AdActivity extends AppCompatActivity {

    // registers the native methods of this class
    static {
        NativeUtil.classes11Init0(2);
    }

    private ViewGroup splashContainer;

    /**
     * The activity starts with no start time, no immediate jump allowed and the main screen not
     * loaded.
     */
    public AdActivity() {
        this.start = 0L;
        this.canJumpImmediately = false;
        this.isLoadMain = false;
    }

    private long start;

    private boolean canJumpImmediately;

    private boolean isLoadMain;

    // accessors used by the native callbacks
    static void access$000(AdActivity activity) {
        activity.loadNext();
    }

    static void access$100(AdActivity activity) {
        activity.init();
    }

    static void access$200(AdActivity activity, Runnable runnable) {
        activity.mainTread(runnable);
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void init();

    private native void connect();

    /**
     * 加载下一个页面
     */
    private native void loadNext();

    private native void mainTread(Runnable run);

    private native void doSomeThing();

    /**
     * 可以点击的情况下
     */
    public native void jumpWhenCanClick();

    @Override
    protected native void onResume();

    @Override
    protected native void onPause();

    public native void loadMain();

    public native void loadMainDelay(long delay);

    /**
     * Hides the ad container before the delayed load so the finished ad is not shown while the
     * main screen opens.
     */
    void _lambda$jumpWhenCanClick$1$com_qc_common_ui_activity_AdActivity() {
        splashContainer.setVisibility(View.GONE);
        loadMainDelay(500);
    }

    /**
     * Goes straight to the main screen when connected to the server, when ads are off, or while
     * inside the buffer window. Otherwise it shows one kind of ad.
     */
    void _lambda$loadNext$0$com_qc_common_ui_activity_AdActivity(long delay) {
        final boolean AD_OPEN = (Boolean) SettingEnum.AD_OPEN.value();
        if (Data.connectServer) {
            // the skipAd value is read, but the ad is always skipped while connected to the server
            ApiData.getValue("skipAd", false).booleanValue();
            loadMainDelay(delay);
            return;
        } else if (!AD_OPEN) {
            loadMainDelay(delay);
            return;
        }
        // 时间缓冲
        if (SpUtil.getInstance().getLong("adSplashTime", 0L) > System.currentTimeMillis()) {
            loadMainDelay(delay);
            return;
        }
        // Priority is dialog ad, then splash ad, then video ad as the fallback when neither flag
        // equals 1.
        if ((Integer) SettingEnum.AD_DIALOG_SHOW.value() == 1) {
            DialogUtil.showAdDialog(this, splashContainer);
        } else if ((Integer) SettingEnum.AD_SPLASH_SHOW.value() == 1) {
            AdUtil.showSplashAd(this, splashContainer);
        } else {
            AdUtil.showVideoAd(this, 0);
        }
    }
}
