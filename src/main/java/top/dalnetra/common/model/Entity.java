package top.dalnetra.common.model;

/**
 * An entity the app holds on to (shelf, download), wrapping its info.
 */
public class Entity {
  /**
   * Null until setInfo is called.
   */
  private EntityInfo info;

  public EntityInfo getInfo() {
    return info;
  }

  public void setInfo(EntityInfo info) {
    this.info = info;
  }
}
