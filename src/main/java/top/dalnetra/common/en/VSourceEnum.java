/*
 * Video sources, each with an id from 300 to 306 and a name; the ids do not overlap those of the
 * comic and novel sources.
 */
package top.dalnetra.common.en;

/**
 * Video sources; ids 3xx, see {@link CSourceEnum}.
 */
public enum VSourceEnum {
  /**
   * Its name matches the one that SourceUtil.getSourceList leaves out.
   */
  EMPTY_SOURCE(300, "Empty"),
  DILI_DILI(301, "DiLiDiLi"),
  HAO_HUA_ZY(302, "HaoHuaZY"),
  HU_YA_ZY(303, "HuYaZY"),
  JIN_YING_ZY(304, "JinYingZY"),
  PI_PI_DAN(305, "皮皮蛋"),
  YING_HUA_3(306, "YingHua3");

  private final int id;
  private final String name;

  VSourceEnum(int id, String name) {
    this.id = id;
    this.name = name;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
