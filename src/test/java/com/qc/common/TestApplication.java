package com.qc.common;

import the.one.base.BaseApplication;

/**
 * The application of Robolectric tests that need {@code BaseApplication.getInstance()}:
 * {@code @Config(application = TestApplication.class)}.
 */
public class TestApplication extends BaseApplication {

    @Override
    protected Class getStartActivity() {
        return null;
    }

    @Override
    protected void initCrashConfig() {
    }
}
