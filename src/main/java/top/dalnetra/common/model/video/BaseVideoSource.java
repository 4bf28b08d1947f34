package top.dalnetra.common.model.video;

import top.dalnetra.common.en.VSourceEnum;
import top.dalnetra.common.model.BaseSource;

/**
 * A video source; its id and name come from its enum entry.
 */
public abstract class BaseVideoSource extends BaseSource {

  /**
   * Must not return null, since the id and name getters call it every time.
   */
  public abstract VSourceEnum getVSourceEnum();

  @Override
  public int getSourceId() {
    return getVSourceEnum().getId();
  }

  @Override
  public String getSourceName() {
    return getVSourceEnum().getName();
  }
}
