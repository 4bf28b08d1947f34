/*
 * Shows a splash screen, asks the server for its settings through Api.init, and then either shows
 * an ad or opens MainActivity. onCreate records the start time and connects, handing Api.init an
 * AdInitCallback that holds this activity. The static package-level accessors let such callback
 * classes reach the private init, loadNext and mainTread. loadNext posts a task that waits out
 * what is left of the one-second splash before an ad or the main screen. canJumpImmediately tracks
 * whether the activity is in front, and isLoadMain lets loadMain start MainActivity only once.
 */
package com.qc.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.qc.common.api.Api;
import com.qc.common.api.ApiService;
import com.qc.common.api.en.ApiData;
import com.qc.common.en.SettingEnum;
import com.qc.common.en.data.Data;
import com.qc.common.skin.SkinInfo;
import com.qc.common.skin.SkinManager;
import com.qc.common.util.AdUtil;
import com.qc.common.util.DialogUtil;
import com.qc.mycomic.R;

import java.util.HashMap;

import the.one.base.util.SpUtil;

/**
 * Splash screen that decides whether to show an ad before loading the main screen.
 */
public class AdActivity extends AppCompatActivity {

    /** The splash stays at least this long before the main screen. */
    private static final long SPLASH_TIME = 1000;

    private ViewGroup splashContainer;

    public AdActivity() {
        this.start = 0L;
        this.canJumpImmediately = false;
        this.isLoadMain = false;
    }

    /**
     * Wall-clock milliseconds taken in onCreate just before connecting; loadNext subtracts it to
     * find how much of SPLASH_TIME is left.
     */
    private long start;

    /**
     * True while the activity is resumed, or after a first call to jumpWhenCanClick; a call made
     * while it is true hides the splash and opens the main screen.
     */
    private boolean canJumpImmediately;

    /**
     * Guards loadMain, so MainActivity is started and this screen finished once even when several
     * delayed tasks reach it.
     */
    private boolean isLoadMain;

    // accessors used by the callbacks
    static void loadNextOf(AdActivity activity) {
        activity.loadNext();
    }

    static void initOf(AdActivity activity) {
        activity.init();
    }

    static void mainTreadOf(AdActivity activity, Runnable runnable) {
        activity.mainTread(runnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        splashContainer = findViewById(R.id.splashContainer);
        if (SkinInfo.splash_drawable != null) {
            splashContainer.setBackground(SkinInfo.splash_drawable);
        }
        start = System.currentTimeMillis();
        connect();
    }

    private void init() {
        loadNext();
    }

    private void connect() {
        Api.init(new HashMap<>(), new AdInitCallback(this));
    }

    /**
     * 加载下一个页面
     */
    private void loadNext() {
        // the server has answered or failed: a VIP skin or custom style does not outlive the VIP
        if (!ApiService.checkVip()) {
            mainTread(SkinManager::checkSkin);
        }
        // Example: if the server answers 300 ms after start, delay is 1000 - 300 = 700; if it took
        // 1500 ms, the difference is negative and max clamps it to 0.
        long delay = Math.max(0, SPLASH_TIME - (System.currentTimeMillis() - start));
        mainTread(new AdShowOrLoadMainTask(this, delay));
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread and otherwise posts it, so
     * callbacks arriving on other threads can touch views.
     */
    private void mainTread(Runnable run) {
        runOnUiThread(run);
    }

    /**
     * Nothing calls it, and nothing tells of its work.
     */
    private void doSomeThing() {
    }

    /**
     * 可以点击的情况下
     */
    public void jumpWhenCanClick() {
        // When resumed the flag is true and the splash is left at once; when paused, for instance
        // after an ad opened another screen, the flag is only set, so the next onResume calls back
        // in and leaves then.
        if (canJumpImmediately) {
            mainTread(new AdHideAndLoadMainTask(this));
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        // Set after the check, so a first resume does not jump; from here the flag marks the
        // activity as in front.
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJumpImmediately = false;
    }

    public void loadMain() {
        if (!isLoadMain) {
            isLoadMain = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    public void loadMainDelay(long delay) {
        // Posting to the main looper keeps the splash visible for delay milliseconds; repeated
        // posts are absorbed by the isLoadMain check in loadMain.
        new Handler(Looper.getMainLooper()).postDelayed(new AdLoadMainTask(this), delay);
    }

    void hideAdAndLoadMain() {
        // Hides the splash and ad container first, then opens the main screen half a second later.
        splashContainer.setVisibility(View.GONE);
        loadMainDelay(500);
    }

    void showAdOrLoadMain(long delay) {
        final boolean AD_OPEN = (Boolean) SettingEnum.AD_OPEN.value();
        // Checks run in order: connected to the server, then the AD_OPEN setting, then the stored
        // adSplashTime; an ad is shown only when none of them sends the user straight on.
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
        // AD_DIALOG_SHOW takes precedence over AD_SPLASH_SHOW; when neither equals 1 a video ad is
        // shown instead.
        if ((Integer) SettingEnum.AD_DIALOG_SHOW.value() == 1) {
            DialogUtil.showAdDialog(this, splashContainer);
        } else if ((Integer) SettingEnum.AD_SPLASH_SHOW.value() == 1) {
            AdUtil.showSplashAd(this, splashContainer);
        } else {
            AdUtil.showVideoAd(this, AdUtil.VIDEO_SPLASH);
        }
    }
}
