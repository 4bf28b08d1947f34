package com.qc.common.en;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qc.common.skin.SkinManager;

import java.util.Map;

import the.one.base.util.SpUtil;

/**
 * The app's settings, kept in SpUtil under their names; each reads its default until it is set, and
 * setValue(null) goes back to it. Numbers and booleans are stored as they are, the rest as JSON.
 */
public enum SettingEnum {

    /** Key of the skin in SkinManager's theme map. */
    SKIN_INDEX(SkinManager.SKIN_BLUE),
    IS_SKIN_DIY_OPEN(false),
    /** SkinManager.LOCATION_* that show the custom background image. */
    SKIN_LOCATION_ARR(new int[]{SkinManager.LOCATION_SPLASH, SkinManager.LOCATION_HOME,
            SkinManager.LOCATION_RANK, SkinManager.LOCATION_PERSON}),
    /** DiyInfo's locations and custom colours: one live object, saved by setValue. */
    SKIN_DIY_INFO(new JSONObject()),
    /** Tag of the downloaded update APK. */
    APK_VERSION_TAG(null),
    AD_OPEN(true),
    /** 1: the ad dialog at start, 2: not. */
    AD_DIALOG_SHOW(1),
    /** 1: the splash ad at start, 2: the video ad. */
    AD_SPLASH_SHOW(1),
    /** The ad dialog's other choices: 1 or 2, and 1 to 3. */
    AD_NOVEL_SHOW(1),
    AD_APP_TIME_SHOW(1);

    private final Object def;
    private JSONObject live;

    SettingEnum(Object def) {
        this.def = def;
    }

    public Object value() {
        SpUtil sp = SpUtil.getInstance();
        // The default's type picks the storage: Integer and Boolean use typed preferences, and
        // everything else a JSON string.
        if (def instanceof Integer) {
            return sp.getInt(name(), (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(name(), (Boolean) def);
        }
        String text = sp.getString(name(), null);
        if (def instanceof JSONObject) {
            // Parsed once and cached, so edits to the returned object are written to storage only
            // when setValue saves it.
            if (live == null) {
                live = text == null ? new JSONObject() : JSON.parseObject(text);
            }
            return live;
        }
        // Other settings are parsed again on every call. Once saved, SKIN_LOCATION_ARR comes back
        // from JSON.parse, not as the int[] default.
        return text == null ? def : JSON.parse(text);
    }

    public void setValue(Object value) {
        SpUtil sp = SpUtil.getInstance();
        if (def instanceof Integer) {
            // A null value stores the default; a value of another type throws ClassCastException.
            sp.putInt(name(), (Integer) (value == null ? def : value));
        } else if (def instanceof Boolean) {
            sp.putBoolean(name(), (Boolean) (value == null ? def : value));
        } else {
            if (def instanceof JSONObject) {
                // Replaces the cached object, so a later value() returns this one; null clears the
                // cache, and the next value() rebuilds it from storage.
                live = (JSONObject) value;
            }
            // The value is serialized when saved, so later edits to a non-JSONObject value are not
            // stored.
            sp.putString(name(), value == null ? null : JSON.toJSONString(value));
        }
    }

    /**
     * The choices of SKIN_INDEX (SkinManager.getNameMap(), filled by install()); null for the others.
     */
    public Map getItemMap() {
        return this == SKIN_INDEX ? SkinManager.getNameMap() : null;
    }
}
