package com.qc.common;

import android.app.Activity;

import com.qc.common.self.ActivityLifeCycle;
import com.qc.common.skin.SkinManager;
import com.qc.common.ui.activity.AdActivity;
import com.qc.common.ui.activity.CrashActivity;
import com.qc.common.util.AdUtil;
import com.qc.common.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

import the.one.base.BaseApplication;
import the.one.base.util.crash.CrashConfig;

/**
 * Sets up the crash screen, the skins, the lifecycle callbacks, the ads and the version, and keeps
 * the list of open activities.
 */
public class MyBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        SkinManager.install(this);
        registerActivityLifecycleCallbacks(new ActivityLifeCycle());
        AdUtil.initAd(this);
        VersionUtil.initVersion(this);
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



    @Override
    protected void initCrashConfig() {
        CrashConfig.install(this, CrashActivity.class, getStartActivity(), new CrashListener(this));
    }

}
