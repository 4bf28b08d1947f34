package com.qc.common;

import a.NativeUtil;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import the.one.base.BaseApplication;

/**
 * Lifecycle and activity tracking are implemented natively; the Java side only declares the entry
 * points.
 */
public class MyBaseApplication extends BaseApplication {
    @Override
    public native void onCreate();


    public static native void addActivity(Activity activity);

    public static native void finishActivity();

    @Override
    protected native Class getStartActivity();

    public static native void finishActivity(Activity activity);

    // Native initialisation for this class, before the static fields are set
    static {
        NativeUtil.classes11Init0(9);
    }

    private static final List<Activity> ACTIVITY_LIST = new ArrayList<>();



    @Override
    protected native void initCrashConfig();

}
