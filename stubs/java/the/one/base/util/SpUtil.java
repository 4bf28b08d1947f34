// Stand-in for the unserved the.one.base library: its SharedPreferences helper.
package the.one.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import the.one.base.BaseApplication;

/**
 * Values in the application's "base_sp" preferences.
 */
public class SpUtil {

    private static final SpUtil INSTANCE = new SpUtil();

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences("base_sp", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
