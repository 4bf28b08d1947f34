package top.dalnetra.common.model;

/**
 * One piece of a chapter: a page image url (comics), a play url (videos) or the chapter text
 * (novels). cur is its number within the chapter.
 */
public class Content {
  private int chapterId;
  /**
   * Zero-based. BaseSource.getContentList sets it to the position in the chapter's list.
   */
  private int cur;
  private String url;
  private String content;

  /**
   * With this constructor chapterId and cur stay 0, and url and content stay null.
   */
  public Content() {
  }

  public Content(int chapterId, String content) {
    this.chapterId = chapterId;
    this.content = content;
  }

  public int getChapterId() {
    return chapterId;
  }

  public void setChapterId(int chapterId) {
    this.chapterId = chapterId;
  }

  public int getCur() {
    return cur;
  }

  public void setCur(int cur) {
    this.cur = cur;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
