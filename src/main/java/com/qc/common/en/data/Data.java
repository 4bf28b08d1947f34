package com.qc.common.en.data;

import java.util.HashMap;
import java.util.Map;

import the.one.base.BaseApplication;

/**
 * The app's shared state: the server connection, hand-offs between screens and its paths.
 */
public class Data {

    /**
     * Set once the server's init data has been received.
     */
    public static boolean connectServer = false;

    /**
     * One-shot hand-off of an entity's cache folder to the download info screen; null means all.
     */
    public static String infoPath;

    /**
     * Chapters shown as a grid (true) or as a list.
     */
    public static boolean isGrid = true;

    /**
     * Not synchronized. A key that was never set reads as null, and null is stored like any other
     * value.
     */
    private static final Map<String, Object> MAP = new HashMap<>();

    public static void setMapData(String key, Object value) {
        MAP.put(key, value);
    }

    public static Object getMapValue(String key) {
        return MAP.get(key);
    }

    /**
     * The app's folder in its external files storage.
     */
    public static String getAppPath() {
        return BaseApplication.getInstance().getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * [0] is the root of the downloads: {@code <source>/<entity>/<chapter>/<pages>}.
     */
    public static String[] getDownloadPath() {
        // A new array on each call, e.g. [<app path>/download].
        return new String[]{getAppPath() + "/download"};
    }
}
