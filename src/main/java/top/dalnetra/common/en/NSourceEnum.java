/*
 * Novel sources, each with an id from 200 to 207 and a name; the ids do not overlap those of the
 * comic and video sources.
 */
package top.dalnetra.common.en;

/**
 * Novel sources; ids 2xx, see {@link CSourceEnum}.
 */
public enum NSourceEnum {
  /**
   * Its name matches the one that SourceUtil.getSourceList leaves out.
   */
  EMPTY_SOURCE(200, "Empty"),
  BA_YI(201, "BaYi"),
  LING_YU(202, "LingYu"),
  QING_WEN_KU(203, "QingWenKu"),
  QUAN_SHU(204, "QuanShu"),
  QUAN_XIAO_SHUO(205, "QuanXiaoShuo"),
  RE_XIN(206, "ReXin"),
  YI_QI(207, "YiQi");

  private final int id;
  private final String name;

  NSourceEnum(int id, String name) {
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
