package top.dalnetra.common.model.builder;

import top.dalnetra.common.model.ChapterInfo;

/**
 * Builds a chapter from the fields a page gives; the source assigns its id afterwards.
 */
public class ChapterInfoBuilder {
  private final ChapterInfo chapterInfo = new ChapterInfo();

  public ChapterInfoBuilder buildTitle(String title) {
    chapterInfo.setTitle(title);
    return this;
  }

  public ChapterInfoBuilder buildUrl(String url) {
    chapterInfo.setUrl(url);
    return this;
  }

  /**
   * Gives back the same instance each time, so building on after build() changes a chapter already
   * handed out.
   */
  public ChapterInfo build() {
    return chapterInfo;
  }
}
