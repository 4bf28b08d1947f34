/*
 * Fills one EntityInfo through chained setters and hands that same object back from build(). The
 * class constructor makes a fresh instance through its no-argument constructor; the instance
 * constructor edits the caller's info directly, so build() returns the caller's own object and
 * later setter calls still change it.
 */
package top.dalnetra.common.model.builder;

import top.dalnetra.common.model.EntityInfo;

/**
 * Fills an info: a new instance of the given class (list pages) or an existing info in place
 * (detail pages).
 */
public class EntityInfoBuilder<T extends EntityInfo> {
  private final T info;

  public EntityInfoBuilder(Class<T> infoClass) {
    try {
      // Needs an accessible no-argument constructor; any reflective failure, including an
      // exception thrown inside that constructor, is rethrown unchecked as IllegalStateException.
      info = infoClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public EntityInfoBuilder(T info) {
    this.info = info;
  }

  /**
   * Each build method stores its value unchanged, null included, and returns this, so the calls
   * chain in any order.
   */
  public EntityInfoBuilder<T> buildSourceId(int sourceId) {
    info.setSourceId(sourceId);
    return this;
  }

  public EntityInfoBuilder<T> buildTitle(String title) {
    info.setTitle(title);
    return this;
  }

  public EntityInfoBuilder<T> buildAuthor(String author) {
    info.setAuthor(author);
    return this;
  }

  public EntityInfoBuilder<T> buildIntro(String intro) {
    info.setIntro(intro);
    return this;
  }

  public EntityInfoBuilder<T> buildUpdateTime(String updateTime) {
    info.setUpdateTime(updateTime);
    return this;
  }

  public EntityInfoBuilder<T> buildUpdateStatus(String updateStatus) {
    info.setUpdateStatus(updateStatus);
    return this;
  }

  public EntityInfoBuilder<T> buildUpdateChapter(String updateChapter) {
    info.setUpdateChapter(updateChapter);
    return this;
  }

  public EntityInfoBuilder<T> buildImgUrl(String imgUrl) {
    info.setImgUrl(imgUrl);
    return this;
  }

  public EntityInfoBuilder<T> buildDetailUrl(String detailUrl) {
    info.setDetailUrl(detailUrl);
    return this;
  }

  public EntityInfoBuilder<T> buildStatus(int status) {
    info.setStatus(status);
    return this;
  }

  public T build() {
    return info;
  }
}
