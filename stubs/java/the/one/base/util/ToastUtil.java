// Stand-in for the unserved the.one.base library: its toast helper.
package the.one.base.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import the.one.base.BaseApplication;

public class ToastUtil {

    /**
     * A short toast on the application context; from a worker thread it is posted to the main one.
     */
    public static void show(CharSequence text) {
        Runnable toast = () -> Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
