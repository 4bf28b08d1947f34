// Stand-in for the unserved the.one.base library: its crash handler setup.
package the.one.base.util.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

import the.one.base.ui.activity.BaseCrashActivity;

public class CrashConfig {

    /**
     * Installs an uncaught-exception handler that calls the runnable, opens the crash activity with
     * the stack trace and an intent for the restart activity, then ends the process.
     */
    public static void install(Context context, Class<? extends BaseCrashActivity> crashActivity,
                               Class<? extends Activity> restartActivity, CrashRunnable runnable) {
        Context app = context.getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            runnable.run(e);
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            app.startActivity(new Intent(app, crashActivity)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(BaseCrashActivity.EXTRA_ERROR, writer.toString())
                    .putExtra(BaseCrashActivity.EXTRA_RESTART, new Intent(app, restartActivity)));
            Process.killProcess(Process.myPid());
        });
    }
}
