// Stand-in (SV ad layer part, not served): its log.
package com.cyronor.openads.utils;

import android.util.Log;

import com.cyronor.openads.core.SVAdManger;

public class SVLog {
    private static final String TAG = "SV-log";

    public static void d(String message) {
        if (SVAdManger.getInstance().debug) {
            Log.d(TAG, message);
        }
    }

    public static void max(String message) {
        if (SVAdManger.getInstance().debug) {
            Log.w(TAG, message);
        }
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void simple(String message) {
        Log.i(TAG, message);
    }
}
