package top.dalnetra.common.model.comic;

import top.dalnetra.common.en.CSourceEnum;
import top.dalnetra.common.model.BaseSource;

/**
 * A comic source; its id and name come from its enum entry.
 */
public abstract class BaseComicSource extends BaseSource {

  /**
   * Must not return null, since the id and name getters call it every time.
   */
  public abstract CSourceEnum getCSourceEnum();

  @Override
  public int getSourceId() {
    return getCSourceEnum().getId();
  }

  @Override
  public String getSourceName() {
    return getCSourceEnum().getName();
  }
}
