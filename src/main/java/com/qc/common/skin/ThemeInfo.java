/*
 * Value holder pairing a theme style resource with its display name, a dark flag and a VIP flag.
 * SkinManager builds one per skin index in install, hands the style to QMUISkinManager and reads
 * the flags for naming, status bar mode and VIP checks.
 */
package com.qc.common.skin;

public class ThemeInfo {

  private String name;
  private int style;
  /**
   * isVip starts true, so the two- and three-argument constructors make VIP themes; isDark
   * defaults to false.
   */
  private boolean isDark, isVip = true;

  public ThemeInfo(int style, String name) {
    this.style = style;
    this.name = name;
  }

  public ThemeInfo(int style, String name, boolean isDark) {
    this.style = style;
    this.name = name;
    this.isDark = isDark;
  }

  public ThemeInfo(int style, String name, boolean isDark, boolean isVip) {
    this.style = style;
    this.name = name;
    this.isDark = isDark;
    this.isVip = isVip;
  }

  public String getName() {
    return name;
  }

  public int getStyle() {
    return style;
  }

  public boolean isDark() {
    return isDark;
  }

  public boolean isVip() {
    return isVip;
  }

  public void setDark(boolean dark) {
    isDark = dark;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setStyle(int style) {
    this.style = style;
  }

  public void setVip(boolean vip) {
    // SkinManager.install uses this to mark its four free themes.
    isVip = vip;
  }
}
