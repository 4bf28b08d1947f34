/*
 * Keeps the user's custom-skin settings in one JSON object that maps each screen location key to a
 * colour type, and also stores the two custom colour ints under their own type names. init loads
 * that object from the SKIN_DIY_INFO setting, fills in any missing key with a default and builds
 * the label map. The save methods write the whole object back. Lookups go from location key to
 * type to colour int through getColor(Context, String). Until init runs, the skin object is an
 * empty JSON object and both maps are empty.
 */
package com.qc.common.skin;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.qc.common.MyBaseApplication;
import com.qc.common.en.SettingEnum;
import com.qc.mycomic.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class DiyInfo {

  /**
   * Colour types stored as values under location keys; the two DIY types are also keys in the skin
   * object, holding the chosen colour int.
   */
  public static final String TYPE_BLACK = "TYPE_BLACK", TYPE_WHITE = "TYPE_WHITE",
      TYPE_PRIMARY = "TYPE_PRIMARY", TYPE_TRANSPARENT = "TYPE_TRANSPARENT",
      TYPE_DIY_COLOR_1 = "TYPE_DIY_COLOR_1", TYPE_DIY_COLOR_2 = "TYPE_DIY_COLOR_2";

  public static final String main_bg = "main_bg", top_bar = "top_bar",
      top_indicator = "top_indicator", bottom_indicator = "bottom_indicator",
      dialog_bg = "dialog_bg";

  /**
   * Type to display label, filled by init; LinkedHashMap keeps the order labels were put in.
   */
  public static final Map<String, String> COLOL_NAME_MAP = new LinkedHashMap<>();
  public static final Map<String, String> DEFAULT_MAP = new LinkedHashMap<>();

  /**
   * Shared mutable state; getSkin hands out this same instance, so edits made through it are
   * written by the next save.
   */
  private static JSONObject skin = new JSONObject();

  /**
   * A primary type returns SkinInfo.primary_color, so it reflects the last SkinManager.changeSkin;
   * DIY types read the stored int, which fastjson gives as 0 when the key is missing. A null or
   * unknown type, or any exception, falls through to white.
   */
  public static int getColor(Context context, String type) {
    try {
      if (TYPE_PRIMARY.equals(type)) {
        return SkinInfo.primary_color;
      } else if (TYPE_TRANSPARENT.equals(type)) {
        return context.getColor(R.color.qmui_config_color_transparent);
      } else if (TYPE_WHITE.equals(type)) {
        return context.getColor(R.color.white);
      } else if (TYPE_BLACK.equals(type)) {
        return context.getColor(the.one.base.R.color.black);
      } else if (TYPE_DIY_COLOR_1.equals(type)) {
        return skin.getIntValue(TYPE_DIY_COLOR_1);
      } else if (TYPE_DIY_COLOR_2.equals(type)) {
        return skin.getIntValue(TYPE_DIY_COLOR_2);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return context.getColor(R.color.white);
  }

  public static int getColor(String key) {
    // Two steps, key to type to colour: with defaults, top_bar maps to TYPE_PRIMARY, which
    // resolves to SkinInfo.primary_color.
    return getColorByType(skin.getString(key));
  }

  public static int getColorByType(String type) {
    return getColor(MyBaseApplication.getInstance(), type);
  }

  public static String getColorName(String key) {
    // Returns null when the key is unset or its type has no label.
    return COLOL_NAME_MAP.get(skin.getString(key));
  }

  public static String getColorNameByType(String type) {
    return COLOL_NAME_MAP.get(type);
  }

  public static int getDefaultColor(String key) {
    // Ignores the user's stored choice and resolves the location's default type instead.
    return getColorByType(DEFAULT_MAP.get(key));
  }

  public static String getLocationType(String key) {
    return skin.getString(key);
  }

  public static JSONObject getSkin() {
    return skin;
  }

  public static void init() {
    // Replaces any earlier object, so references taken from getSkin before this call no longer
    // point to the live settings.
    skin = (JSONObject) SettingEnum.SKIN_DIY_INFO.value();

    DEFAULT_MAP.put(main_bg, TYPE_WHITE);
    DEFAULT_MAP.put(top_bar, TYPE_PRIMARY);
    DEFAULT_MAP.put(top_indicator, TYPE_TRANSPARENT);
    DEFAULT_MAP.put(bottom_indicator, TYPE_WHITE);
    DEFAULT_MAP.put(dialog_bg, TYPE_WHITE);

    // putIfAbsent leaves the user's saved choices alone and only fills gaps, so calling init again
    // changes nothing already stored.
    skin.putIfAbsent(main_bg, DEFAULT_MAP.get(main_bg));
    skin.putIfAbsent(top_bar, DEFAULT_MAP.get(top_bar));
    skin.putIfAbsent(top_indicator, DEFAULT_MAP.get(top_indicator));
    skin.putIfAbsent(bottom_indicator, DEFAULT_MAP.get(bottom_indicator));
    skin.putIfAbsent(dialog_bg, DEFAULT_MAP.get(dialog_bg));
    // getColor(String) treats TYPE_WHITE as a location key, so unless the skin holds that key the
    // type is null and getColor falls through to white.
    skin.putIfAbsent(TYPE_DIY_COLOR_1, getColor(TYPE_WHITE));
    skin.putIfAbsent(TYPE_DIY_COLOR_2, getColor(TYPE_WHITE));

    COLOL_NAME_MAP.put(TYPE_PRIMARY, "主色调");
    COLOL_NAME_MAP.put(TYPE_TRANSPARENT, "透明");
    COLOL_NAME_MAP.put(TYPE_WHITE, "白色");
    COLOL_NAME_MAP.put(TYPE_BLACK, "黑色");
    COLOL_NAME_MAP.put(TYPE_DIY_COLOR_1, "自定义颜色1");
    COLOL_NAME_MAP.put(TYPE_DIY_COLOR_2, "自定义颜色2");
  }

  public static void save() {
    // Persists the whole object, not just the changed key.
    SettingEnum.SKIN_DIY_INFO.setValue(skin);
  }

  public static void save(String key, Object value) {
    // Each call saves at once, so a batch of n edits writes the setting n times.
    skin.put(key, value);
    save();
  }

}
