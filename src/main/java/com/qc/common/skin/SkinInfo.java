/*
 * Static colours and drawables for the current skin, filled by SkinManager.changeSkin and read
 * when views are recoloured.
 */
package com.qc.common.skin;

import android.graphics.drawable.Drawable;

public class SkinInfo {

  public static int primary_color, top_bar_color, text_color, bg_color, border_color,
      transparent_color;

  public static Drawable dialog_drawable;

  public static int text_color_select, bg_color_select;

  public static Drawable splash_drawable, home_drawable, rank_drawable, person_drawable;

}
