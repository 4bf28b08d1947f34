package com.qc.common;

import android.app.Activity;

import com.qc.common.self.ActivityLifeCycle;
import com.qc.common.skin.SkinManager;
import com.qc.common.ui.activity.AdActivity;
import com.qc.common.util.AdUtil;

import java.util.ArrayList;
import java.util.List;

import the.one.base.BaseApplication;

/**
 * Sets up the skins, the lifecycle callbacks and the ads, and keeps the list of open activities.
 */
public class MyBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        SkinManager.install(this);
        registerActivityLifecycleCallbacks(new ActivityLifeCycle());
        AdUtil.initAd(this);
    }


    public static void addActivity(Activity activity) {
        ACTIVITY_LIST.add(activity);
    }

    /**
     * Finishes every open activity: the app's exit.
     */
    public static void finishActivity() {
        for (Activity activity : ACTIVITY_LIST) {
            activity.finish();
        }
        ACTIVITY_LIST.clear();
    }

    @Override
    protected Class getStartActivity() {
        return AdActivity.class;
    }

    /**
     * Takes the activity off the list and finishes it, unless it is already destroyed.
     */
    public static void finishActivity(Activity activity) {
        ACTIVITY_LIST.remove(activity);
        if (!activity.isDestroyed()) {
            activity.finish();
        }
    }

    private static final List<Activity> ACTIVITY_LIST = new ArrayList<>();



    // The crash screen (CrashActivity) does not compile yet; the issue that brings it installs
    // CrashConfig here with new CrashListener(this).
    @Override
    protected void initCrashConfig() {
    }

}
