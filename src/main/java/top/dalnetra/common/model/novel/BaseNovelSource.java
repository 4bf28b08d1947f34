package top.dalnetra.common.model.novel;

import top.dalnetra.common.en.NSourceEnum;
import top.dalnetra.common.model.BaseSource;

/**
 * A novel source; its id and name come from its enum entry.
 */
public abstract class BaseNovelSource extends BaseSource {

  /**
   * Must not return null, since the id and name getters call it every time.
   */
  public abstract NSourceEnum getNSourceEnum();

  @Override
  public int getSourceId() {
    return getNSourceEnum().getId();
  }

  @Override
  public String getSourceName() {
    return getNSourceEnum().getName();
  }
}
