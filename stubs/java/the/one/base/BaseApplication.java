// Stand-in for the unserved the.one.base library: its Application base.
package the.one.base;

import android.app.Application;

public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initCrashConfig();
    }

    /**
     * The activity the app starts with; the crash screen restarts it.
     */
    protected abstract Class getStartActivity();

    /**
     * Sets up crash handling, for example with {@link the.one.base.util.crash.CrashConfig#install}.
     */
    protected abstract void initCrashConfig();
}
