/*
 * Registers a fixed set of themes with QMUISkinManager, switches between them, and copies the
 * current theme's colours and drawables into SkinInfo. Views join a listener map and are told
 * after each switch whether custom skin is on, so they can recolour themselves with the
 * changeBackground and changeBorder helpers. install must run first: it fills the theme map, loads
 * DiyInfo, creates the manager and applies the saved skin index. curIndex is -1 until then, so
 * theme lookups return null before install.
 */
package com.qc.common.skin;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.qc.common.MyBaseApplication;
import com.qc.common.en.SettingEnum;
import com.qc.common.en.data.Data;
import com.qc.common.util.ImageUtil;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import the.one.base.util.QMUIStatusBarHelper;

import top.dalnetra.common.util.CastUtil;
import top.dalnetra.common.util.StringUtil;

public class SkinManager {

  /**
   * Location indices stored in SKIN_LOCATION_ARR; each picks which SkinInfo background drawable
   * receives the custom image.
   */
  public static final int LOCATION_SPLASH = 0, LOCATION_HOME = 1, LOCATION_RANK = 2,
      LOCATION_PERSON = 3;

  /**
   * Skin indices double as QMUISkinManager skin keys and THEME_MAP keys; odd numbers are light
   * themes and even numbers are dark.
   */
  public static final int SKIN_BLUE = 1, SKIN_BLUE_DARK = 2;
  public static final int SKIN_RIPPLE = 3, SKIN_RIPPLE_DARK = 4;
  public static final int SKIN_PINK_ROSE = 5, SKIN_PINK_ROSE_DARK = 6;
  public static final int SKIN_LAVENDER = 7, SKIN_LAVENDER_DARK = 8;
  public static final int SKIN_SUNFLOWER = 9, SKIN_SUNFLOWER_DARK = 10;
  public static final int SKIN_GRASS = 11, SKIN_GRASS_DARK = 12;
  public static final int SKIN_MINT = 13, SKIN_MINT_DARK = 14;

  private static QMUISkinManager manager;
  private static int curIndex = -1;

  private static final Map<Integer, ThemeInfo> THEME_MAP = new LinkedHashMap<>();
  private static final Map<Integer, String> NAME_MAP = new LinkedHashMap<>();
  /**
   * Public and keyed by view; entries come and go with attach and detach, and changeSkin iterates
   * the values.
   */
  public static final Map<View, OnSkinChangeListener> LISTENER_MAP = new LinkedHashMap<>();

  /**
   * A view is registered only once, and later listeners for the same view are ignored. The first
   * callback is posted so it runs after the view is attached and laid out. A view leaves the map
   * when it is detached, so closed screens are not kept, and is told the skin again if it is
   * attached again.
   */
  public static void addSkinChangeListener(View view, OnSkinChangeListener listener) {
    if (!LISTENER_MAP.containsKey(view)) {
      LISTENER_MAP.put(view, listener);
      Runnable notify = () -> {
        boolean open = (Boolean) SettingEnum.IS_SKIN_DIY_OPEN.value();
        listener.onSkinChange(open);
        if (open) {
          listener.onSkinOpen();
        } else {
          listener.onSkinClose();
        }
      };
      view.post(notify);
      view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
          // put returns null only when the entry was removed by detach, so a reattached view is
          // notified once, not again on every attach.
          if (LISTENER_MAP.put(v, listener) == null) {
            v.post(notify);
          }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
          LISTENER_MAP.remove(v);
        }
      });
    }
  }

  public static void changeBackground(int colorInt, View... views) {
    for (View view : views) {
      // Does nothing at all while a ripple skin is current, so the theme's own background stays.
      if (view != null && !isRipple()) {
        Drawable background = view.getBackground();
        // QMUI round drawables are recoloured in place so their corners and stroke stay.
        if (background instanceof QMUIRoundButtonDrawable) {
          ((QMUIRoundButtonDrawable) background).setBgData(ColorStateList.valueOf(colorInt));
        } else {
          // Clearing first makes setBackgroundColor create a new ColorDrawable instead of
          // recolouring whatever ColorDrawable the view already had.
          view.setBackground(null);
          view.setBackgroundColor(colorInt);
        }
      }
    }
  }

  public static void changeBackground(Drawable drawable, View... views) {
    for (View view : views) {
      if (view == null) {
        continue;
      }
      // A null drawable falls back to the theme's dialog drawable, then to the plain background
      // colour.
      if (drawable != null) {
        view.setBackground(drawable);
      } else {
        if (SkinInfo.dialog_drawable != null) {
          view.setBackground(SkinInfo.dialog_drawable);
        } else {
          view.setBackgroundColor(SkinInfo.bg_color);
        }
      }
    }
  }

  public static void changeBackgroundPrimary(View... views) {
    changeBackground(SkinInfo.primary_color, views);
  }

  public static void changeBorder(ColorStateList colorStateList, View... views) {
    for (View view : views) {
      if (view == null) {
        continue;
      }
      // Only QMUI round layouts are touched, and their background is cast to
      // QMUIRoundButtonDrawable; other views are skipped.
      if (view instanceof QMUIRoundLinearLayout || view instanceof QMUIRoundRelativeLayout) {
        ((QMUIRoundButtonDrawable) view.getBackground()).setStrokeColors(colorStateList);
      }
    }
  }

  public static void changeBorder(View... views) {
    changeBorder(ColorStateList.valueOf(SkinInfo.border_color), views);
  }

  public static void changeSkin() {
    changeSkin(MyBaseApplication.getInstance());
  }

  public static void changeSkin(Context context) {
    int skinIndex = (Integer) SettingEnum.SKIN_INDEX.value();
    // changeBackground(int) is skipped under a ripple skin, so colours set earlier by listeners
    // would stay; they are cleared here before switching.
    if (isRipple(skinIndex)) {
      for (View view : LISTENER_MAP.keySet()) {
        if (view != null) {
          view.setBackground(null);
        }
      }
    }
    // curIndex must be set before the reads below, because isDark and getThemeInfo depend on it.
    curIndex = skinIndex;
    manager.changeSkin(skinIndex);
    Resources.Theme theme = manager.getTheme(curIndex);
    // When the theme is null, SkinInfo keeps its old values and no listener is notified.
    if (theme != null) {
      SkinInfo.primary_color = QMUIResHelper.getAttrColor(theme, R.attr.app_skin_primary_color);

      SkinInfo.top_bar_color = QMUIResHelper.getAttrColor(theme, the.one.base.R.attr.diy_top_bar_bg);
      SkinInfo.text_color = QMUIResHelper.getAttrColor(theme, the.one.base.R.attr.app_skin_text_color_1);
      SkinInfo.bg_color = QMUIResHelper.getAttrColor(theme, R.attr.app_skin_background_color_1);
      SkinInfo.border_color = QMUIResHelper.getAttrColor(theme, R.attr.my_border_color);
      SkinInfo.text_color_select = QMUIResHelper.getAttrColor(theme, R.attr.my_text_color_select);

      SkinInfo.bg_color_select = SkinInfo.primary_color;
      SkinInfo.transparent_color = context.getColor(R.color.qmui_config_color_transparent);
      SkinInfo.dialog_drawable = QMUIResHelper.getAttrDrawable(context, theme, R.attr.my_dialog_bg);

      // Location drawables are reset on every switch, so turning custom skin off or losing the
      // image file clears them.
      SkinInfo.splash_drawable = null;
      SkinInfo.home_drawable = null;
      SkinInfo.rank_drawable = null;
      SkinInfo.person_drawable = null;
      boolean isSkinDiyOpen = (Boolean) SettingEnum.IS_SKIN_DIY_OPEN.value();
      if (isSkinDiyOpen) {
        // The image is chosen by the new theme's darkness: bg_dark.jpg for a dark skin, bg.jpg
        // otherwise.
        Drawable drawable = ImageUtil
            .getDrawable(new File(Data.getAppPath(), isDark() ? "bg_dark.jpg" : "bg.jpg"));
        if (drawable != null) {
          int[] arr = CastUtil.castIntArr(SettingEnum.SKIN_LOCATION_ARR.value());
          // One drawable instance is shared by all chosen locations; values outside 0 to 3 are
          // ignored, e.g. {0, 3} sets only splash and person.
          for (int location : arr) {
            if (location == LOCATION_SPLASH) {
              SkinInfo.splash_drawable = drawable;
            } else if (location == LOCATION_HOME) {
              SkinInfo.home_drawable = drawable;
            } else if (location == LOCATION_RANK) {
              SkinInfo.rank_drawable = drawable;
            } else if (location == LOCATION_PERSON) {
              SkinInfo.person_drawable = drawable;
            }
          }
        }
      }
      for (OnSkinChangeListener listener : LISTENER_MAP.values()) {
        listener.onSkinChange(isSkinDiyOpen);
        if (isSkinDiyOpen) {
          listener.onSkinOpen();
        } else {
          listener.onSkinClose();
        }
      }
    }
  }

  public static void checkSkin() {
    // A VIP theme has its stored index set to null. Custom skin is always turned off, then the
    // skin is reapplied.
    if (getThemeInfo().isVip()) {
      SettingEnum.SKIN_INDEX.setValue(null);
    }
    SettingEnum.IS_SKIN_DIY_OPEN.setValue(false);
    changeSkin();
  }

  public static String[] getLocations() {
    return new String[]{"启动页背景", "首页背景", "排行榜背景", "个人页背景"};
  }

  public static Map<Integer, String> getNameMap() {
    // Built once on first call and cached, so later changes to THEME_MAP or VIP flags are not
    // reflected. With the VIP flags set in install, SKIN_BLUE_DARK gives 深色·经典蓝 and SKIN_LAVENDER
    // gives 浅色·薰衣草【VIP专属】.
    if (NAME_MAP.isEmpty()) {
      for (Map.Entry<Integer, ThemeInfo> entry : THEME_MAP.entrySet()) {
        ThemeInfo info = entry.getValue();
        String prefix = info.isDark() ? "深色·" : "浅色·";
        String suffix = info.isVip() ? "【VIP专属】" : "";
        NAME_MAP.put(entry.getKey(), prefix + THEME_MAP.get(entry.getKey()).getName() + suffix);
      }
    }
    return NAME_MAP;
  }

  public static String getSkinName() {
    // Looks up the label for curIndex in the setting's item map and strips the VIP suffix for
    // display.
    String name = (String) SettingEnum.SKIN_INDEX.getItemMap().get(curIndex);
    return StringUtil.remove(name, "【VIP专属】");
  }

  public static ThemeInfo getThemeInfo() {
    return THEME_MAP.get(curIndex);
  }

  public static void install(Context context) {
    // Insertion order, not index order, decides the order of the name map: blue and pink come
    // before ripple.
    THEME_MAP.put(SKIN_BLUE, new ThemeInfo(R.style.AppTheme_BlueTheme, "经典蓝"));
    THEME_MAP
        .put(SKIN_BLUE_DARK, new ThemeInfo(R.style.AppTheme_DarkTheme_BlueTheme, "经典蓝", true));

    THEME_MAP.put(SKIN_PINK_ROSE, new ThemeInfo(R.style.AppTheme_PinkRoseTheme, "玫瑰粉"));
    THEME_MAP.put(SKIN_PINK_ROSE_DARK,
        new ThemeInfo(R.style.AppTheme_DarkTheme_PinkRoseDarkTheme, "玫瑰粉", true));

    THEME_MAP.put(SKIN_RIPPLE, new ThemeInfo(R.style.AppTheme_RippleTheme, "渐变"));
    THEME_MAP.put(SKIN_RIPPLE_DARK,
        new ThemeInfo(R.style.AppTheme_DarkTheme_RippleThemeDark, "渐变", true));

    THEME_MAP.put(SKIN_LAVENDER, new ThemeInfo(R.style.AppTheme_LavenderTheme, "薰衣草"));
    THEME_MAP.put(SKIN_LAVENDER_DARK,
        new ThemeInfo(R.style.AppTheme_DarkTheme_LavenderDarkTheme, "薰衣草", true));

    THEME_MAP.put(SKIN_SUNFLOWER, new ThemeInfo(R.style.AppTheme_SunflowerTheme, "向日葵"));
    THEME_MAP.put(SKIN_SUNFLOWER_DARK,
        new ThemeInfo(R.style.AppTheme_DarkTheme_SunflowerDarkTheme, "向日葵", true));

    THEME_MAP.put(SKIN_GRASS, new ThemeInfo(R.style.AppTheme_GrassTheme, "草坪青"));
    THEME_MAP.put(SKIN_GRASS_DARK,
        new ThemeInfo(R.style.AppTheme_DarkTheme_GrassDarkTheme, "草坪青", true));

    THEME_MAP.put(SKIN_MINT, new ThemeInfo(R.style.AppTheme_MintTheme, "薄荷绿"));
    THEME_MAP.put(SKIN_MINT_DARK,
        new ThemeInfo(R.style.AppTheme_DarkTheme_MintDarkTheme, "薄荷绿", true));

    // Constructors leave isVip true by default, so after this loop only these four themes are free
    // and the other ten are VIP.
    int[] vipIndexArr = new int[]{SKIN_BLUE, SKIN_BLUE_DARK, SKIN_PINK_ROSE, SKIN_PINK_ROSE_DARK,};
    for (int index : vipIndexArr) {
      THEME_MAP.get(index).setVip(false);
    }

    // DiyInfo is loaded before the first changeSkin, so DiyInfo lookups made from skin callbacks
    // see saved settings.
    DiyInfo.init();

    // The manager must exist before changeSkin, which calls it; every theme's style is registered
    // under its skin index.
    manager = QMUISkinManager.defaultInstance(context);
    for (Map.Entry<Integer, ThemeInfo> entry : THEME_MAP.entrySet()) {
      manager.addSkin(entry.getKey(), entry.getValue().getStyle());
    }
    changeSkin(context);
  }

  public static boolean isDark() {
    // Follows curIndex, so after a switch it reports the new theme.
    return getThemeInfo().isDark();
  }

  public static boolean isRipple() {
    return isRipple(curIndex);
  }

  public static boolean isRipple(int index) {
    return index == SkinManager.SKIN_RIPPLE || index == SkinManager.SKIN_RIPPLE_DARK;
  }

  public static boolean isVip(int index) {
    return THEME_MAP.get(index).isVip();
  }

  public static void setStatusBarMode(Activity activity) {
    // A dark theme calls QMUIStatusBarHelper.setStatusBarDarkMode and a light theme calls
    // setStatusBarLightMode.
    if (SkinManager.getThemeInfo().isDark()) {
      QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    } else {
      QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }
  }

  /**
   * Callbacks run in order onSkinChange then onSkinOpen or onSkinClose, both from changeSkin and
   * from the posted first call.
   */
  public interface OnSkinChangeListener {

    // 皮肤改变
    void onSkinChange(boolean isSkinDiyOpen);

    // 打开自定义皮肤
    default void onSkinOpen() {
    }

    // 关闭自定义皮肤
    default void onSkinClose() {
    }

    /**
     * When custom skin is off, a dark theme uses the background color for the top bar as well,
     * and the bar's title takes the skin's text colour.
     */
    default void onCommonChange(boolean open, View mainParent, View topBarParent) {
      // With custom skin on, both parents take the user's colour types for main_bg and top_bar,
      // resolved through DiyInfo.
      if (open) {
        SkinManager.changeBackground(DiyInfo.getColor(DiyInfo.main_bg), mainParent);
        SkinManager.changeBackground(DiyInfo.getColor(DiyInfo.top_bar), topBarParent);
      } else {
        SkinManager.changeBackground(SkinInfo.bg_color, mainParent);
        SkinManager
            .changeBackground(SkinManager.isDark() ? SkinInfo.bg_color : SkinInfo.top_bar_color,
                topBarParent);
        // the title takes the skin's text colour, light on a dark skin's bar
        if (topBarParent instanceof QMUITopBarLayout && ((QMUITopBarLayout) topBarParent).getTitleView() != null) {
          ((QMUITopBarLayout) topBarParent).getTitleView().setTextColor(SkinInfo.text_color);
        }
      }
    }
  }
}
