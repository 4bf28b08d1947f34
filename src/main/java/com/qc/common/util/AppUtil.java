package com.qc.common.util;

import a.NativeUtil;

/*
 * <p>APP相关的简单封装工具</p>
 */
public class AppUtil {

    static {
        // Runs on class load, before any native method below is called.
        NativeUtil.classes11Init0(62);
    }

    /**
     * Tells whether the date in dateString falls on today.
     */
    public native static boolean isTimeToday(String dateString);
    /**
     * Records today as the app's stored day, checked by isAppTimeToday.
     */
    public native static void setAppTimeToday();
    public native static boolean isAppTimeToday();
}
