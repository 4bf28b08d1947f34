package top.dalnetra.common.en;

/**
 * Comic sources. Ids are unique across the comic, novel and video enums, so a source is found by id
 * alone.
 */
public enum CSourceEnum {
  /**
   * Id 100 with the name "Empty" is the comic skeleton entry. getSourceList leaves out sources of
   * that name.
   */
  EMPTY_SOURCE(100, "Empty"),
  AI_GUO_MAN(101, "爱国漫"),
  FEI_CHANG_AI(102, "FeiChangAi"),
  GUO_MAN(103, "GuoMan"),
  GU_FENG(104, "GuFeng"),
  HM_KAN_KAN(105, "HMKanKan"),
  MAN_HUA_OL(106, "MHOl"),
  MH_4499(107, "MH4499");

  private final int id;
  private final String name;

  CSourceEnum(int id, String name) {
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
