/*
 * Stores today's date, formatted as yyyy-MM-dd, under a preference key, and later checks whether
 * the stored date is still today.
 */
package com.qc.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import the.one.base.util.SpUtil;

/*
 * <p>APP相关的简单封装工具</p>
 */
public class AppUtil {

    private static final String APP_TIME_KEY = "appTimeToday";

    public static boolean isTimeToday(String dateString) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()).equals(dateString);
    }

    public static void setAppTimeToday() {
        SpUtil.getInstance().putString(APP_TIME_KEY, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
    }

    public static boolean isAppTimeToday() {
        // A missing key yields null, which never equals the formatted date, so the check is false.
        return isTimeToday(SpUtil.getInstance().getString(APP_TIME_KEY, null));
    }
}
