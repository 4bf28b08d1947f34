package com.qc.common.api.en;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's data and config, as the init and login answers give it: "user" (JSONObject, null when
 * logged out), "version" (the latest version's url, versionName, info, size, force), "skipAd"
 * (Boolean), "AD_TIME_FORCE" (String "true"/"false"), "banNames" (list of names).
 */
public class ApiData {

    /**
     * A concurrent map, because server callbacks write it on okhttp's thread while other code
     * reads it. It accepts no null values, which is why setValue removes the key instead.
     */
    private static final Map<String, Object> DATA = new ConcurrentHashMap<>();

    public static Object getValue(String key) {
        return DATA.get(key);
    }

    /**
     * The value of key, or def while the server has not given one.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(String key, T def) {
        Object value = DATA.get(key);
        // Unchecked cast: a wrong T fails only later, as a ClassCastException where the caller
        // uses the result.
        return value == null ? def : (T) value;
    }

    /**
     * A null value removes the key.
     */
    public static void setValue(String key, Object value) {
        if (value == null) {
            DATA.remove(key);
        } else {
            DATA.put(key, value);
        }
    }

    /**
     * Stores every entry of the server's data.
     */
    public static void setData(Map<String, Object> data) {
        // Entries with null values remove their keys; keys absent from data keep their old values.
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            setValue(entry.getKey(), entry.getValue());
        }
    }
}
