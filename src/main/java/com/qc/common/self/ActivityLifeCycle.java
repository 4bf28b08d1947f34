package com.qc.common.self;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.qc.common.MyBaseApplication;
import com.qc.common.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import the.one.base.util.SpUtil;

/**
 * Keeps the list of open activities and counts today's time in the foreground (while an activity
 * is resumed), saved at each pause so a restart keeps it.
 */
public class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks {

    private static final String TIME_KEY = "todayTime", DAY_KEY = "todayTimeDay";

    /** When the resumed activity came to the front, 0 while none is. */
    private static long resumedAt;

    /**
     * Milliseconds spent in the foreground today, the current stay included.
     */
    public static long getTodayTime() {
        // Time saved on an earlier day is discarded, so the count starts again at the first read
        // of a new day.
        long saved = AppUtil.isTimeToday(SpUtil.getInstance().getString(DAY_KEY, null))
                ? SpUtil.getInstance().getLong(TIME_KEY, 0L) : 0L;
        // Adds the current stay: 10 minutes saved plus 5 since the resume gives 15 minutes (900000
        // ms).
        return saved + (resumedAt == 0 ? 0 : SystemClock.elapsedRealtime() - resumedAt);
    }

    /**
     * Starts today's count again from now.
     */
    public static void clearTodayTime() {
        save(0L);
        if (resumedAt != 0) {
            // Moves an ongoing stay's start to now, so time from before the clear is not added
            // back at the next pause.
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    private static void save(long time) {
        // Every save stamps today's date, which is what getTodayTime checks the saved time
        // against.
        SpUtil.getInstance().putString(DAY_KEY, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        SpUtil.getInstance().putLong(TIME_KEY, time);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MyBaseApplication.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // elapsedRealtime does not follow wall-clock changes, so changing the clock does not skew
        // the count.
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Saves before resumedAt is zeroed; the other order would lose the stay since the resume.
        save(getTodayTime());
        resumedAt = 0;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        MyBaseApplication.finishActivity(activity);
    }
}
