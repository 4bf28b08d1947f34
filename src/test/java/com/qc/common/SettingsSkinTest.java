/*
 * Robolectric tests for skins and settings. The application installs a default skin at start.
 * changeSkin reads the skin index and the DIY switch from settings into SkinInfo's static colors
 * and calls the registered view listeners. checkSkin undoes choices reserved for VIP users.
 * DiyInfo maps screen locations to color types kept in shared preferences, and lifecycle callbacks
 * add up foreground time. SkinManager.LISTENER_MAP is static and is cleared before each test, so
 * no listener from one test fires in another.
 */
package com.qc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.qc.common.en.SettingEnum;
import com.qc.common.self.ActivityLifeCycle;
import com.qc.common.skin.DiyInfo;
import com.qc.common.skin.SkinInfo;
import com.qc.common.skin.SkinManager;
import com.qc.common.util.AnimationUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SettingsSkinTest {

    private Context app;
    /**
     * Records the boolean passed to each listener call, in call order.
     */
    private final List<Boolean> told = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SkinManager.LISTENER_MAP.clear();
    }

    /**
     * The preferences file the settings write to, read directly to check what was stored.
     */
    private SharedPreferences sp() {
        return app.getSharedPreferences("base_sp", Context.MODE_PRIVATE);
    }

    @Test
    public void applicationInstallsSkinAndChangeSkinReadsTheTheme() {
        // Robolectric creates the manifest's application class, so its startup code has already
        // run.
        assertTrue(app instanceof MyBaseApplication);
        // installed at start with the default skin
        assertEquals("经典蓝", SkinManager.getThemeInfo().getName());
        assertEquals(Color.parseColor("#2196F3"), SkinInfo.primary_color);
        assertEquals(SkinInfo.primary_color, SkinInfo.top_bar_color);
        assertEquals(Color.parseColor("#212121"), SkinInfo.text_color_select);
        assertEquals(Color.parseColor("#F5F5F5"), SkinInfo.bg_color);
        // The default dialog drawable is a plain white ColorDrawable.
        assertEquals(Color.WHITE, ((ColorDrawable) SkinInfo.dialog_drawable).getColor());

        View view = new View(app);
        view.setBackgroundColor(Color.RED);
        SkinManager.LISTENER_MAP.put(view, told::add);
        // The dark grass skin without DIY gives the dark palette below, and the listener is called
        // once with false.
        SettingEnum.SKIN_INDEX.setValue(SkinManager.SKIN_GRASS_DARK);
        SkinManager.changeSkin();
        assertTrue(SkinManager.isDark());
        assertEquals(Color.parseColor("#2E7D32"), SkinInfo.primary_color);
        assertEquals(Color.parseColor("#1E1E1E"), SkinInfo.bg_color);
        assertEquals(Color.parseColor("#E0E0E0"), SkinInfo.text_color);
        assertEquals(Color.parseColor("#444444"), SkinInfo.border_color);
        assertEquals(List.of(false), told);

        SettingEnum.SKIN_INDEX.setValue(SkinManager.SKIN_RIPPLE);
        SettingEnum.IS_SKIN_DIY_OPEN.setValue(true);
        // With DIY on, the listener receives true, the view's background is cleared and the dialog
        // drawable becomes a GradientDrawable.
        SkinManager.changeSkin();
        assertFalse(SkinManager.isDark());
        assertTrue(SkinInfo.dialog_drawable instanceof GradientDrawable);
        assertNull(view.getBackground());
        assertEquals(List.of(false, true), told);
    }

    @Test
    public void checkSkinResetsVipSkinAndNamesCarryTheVipTag() {
        SettingEnum.SKIN_INDEX.setValue(SkinManager.SKIN_PINK_ROSE_DARK);
        SettingEnum.IS_SKIN_DIY_OPEN.setValue(true);
        SkinManager.changeSkin();
        // checkSkin keeps the dark rose skin but switches DIY off.
        SkinManager.checkSkin();
        assertEquals(SkinManager.SKIN_PINK_ROSE_DARK, SettingEnum.SKIN_INDEX.value());
        assertEquals(false, SettingEnum.IS_SKIN_DIY_OPEN.value());

        SettingEnum.SKIN_INDEX.setValue(SkinManager.SKIN_MINT);
        SkinManager.changeSkin();
        // Only the settings item map adds the VIP tag; getSkinName and getNameMap use plain names
        // for all 14 skins.
        assertEquals("浅色·薄荷绿【VIP专属】", SettingEnum.SKIN_INDEX.getItemMap().get(SkinManager.SKIN_MINT));
        assertEquals("浅色·薄荷绿", SkinManager.getSkinName());
        assertEquals("深色·玫瑰粉", SkinManager.getNameMap().get(SkinManager.SKIN_PINK_ROSE_DARK));
        assertEquals(14, SkinManager.getNameMap().size());
        // For the mint skin, checkSkin falls back to the blue skin, the default installed at
        // start.
        SkinManager.checkSkin();
        assertEquals(SkinManager.SKIN_BLUE, SettingEnum.SKIN_INDEX.value());
        assertEquals("经典蓝", SkinManager.getThemeInfo().getName());
    }

    @Test
    public void diyColorsByLocationAndType() {
        // Clearing the stored DIY info makes init fall back to the default colors checked next.
        SettingEnum.SKIN_DIY_INFO.setValue(null);
        DiyInfo.init();
        assertEquals(Color.WHITE, DiyInfo.getColor(DiyInfo.main_bg));
        assertEquals(SkinInfo.primary_color, DiyInfo.getColor(DiyInfo.top_bar));
        assertEquals(Color.TRANSPARENT, DiyInfo.getColor(DiyInfo.top_indicator));
        assertEquals(Color.BLACK, DiyInfo.getColorByType(DiyInfo.TYPE_BLACK));
        // An unknown or null type falls back to white.
        assertEquals(Color.WHITE, DiyInfo.getColorByType("TYPE_UNKNOWN"));
        assertEquals(Color.WHITE, DiyInfo.getColorByType(null));

        // Saving under a type key stores a color value, and saving under a location key stores the
        // type it uses; main_bg then resolves to 0xFF123456.
        DiyInfo.save(DiyInfo.TYPE_DIY_COLOR_2, 0xFF123456);
        DiyInfo.save(DiyInfo.main_bg, DiyInfo.TYPE_DIY_COLOR_2);
        DiyInfo.init();
        // After init, DiyInfo works on the same object that the setting holds.
        assertSame(DiyInfo.getSkin(), SettingEnum.SKIN_DIY_INFO.value());
        assertEquals(0xFF123456, DiyInfo.getColor(DiyInfo.main_bg));
        assertEquals("自定义颜色2", DiyInfo.getColorName(DiyInfo.main_bg));
        // The stored value is JSON that maps each location to its type name.
        assertTrue(sp().getString("SKIN_DIY_INFO", "").contains("\"main_bg\":\"TYPE_DIY_COLOR_2\""));
    }

    @Test
    public void lifecycleCountsForegroundTimeAndTracksActivities() {
        // Starts the count from zero, since the total is kept in shared preferences.
        ActivityLifeCycle.clearTodayTime();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        controller.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        long time = ActivityLifeCycle.getTodayTime();
        // The 5 s between resume and pause are counted and the 3 s after pause are not, so the
        // total lies between 5000 and 6000 ms.
        assertTrue(time >= 5000 && time < 6000);
        assertEquals(time, sp().getLong("todayTime", 0));
        ActivityLifeCycle.clearTodayTime();
        assertEquals(0, ActivityLifeCycle.getTodayTime());

        // finishActivity finishes the activity that the lifecycle callbacks are tracking.
        MyBaseApplication.finishActivity();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void changeViewVisibilityToggles() {
        View view = new View(app);
        // The return value matches the requested visibility in both calls, and showing also
        // attaches an animation.
        assertFalse(AnimationUtil.changeViewVisibility(view, false));
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(AnimationUtil.changeViewVisibility(view, true));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.getAnimation() != null);
    }
}
