package com.qc.mycomic;

public final class BuildConfig {
    public static final String VERSION_NAME = "v1.9.5";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.example.mycomic";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 402;
}
