package top.dalnetra.common.model;

/**
 * One chapter (or episode) of an entity. The id is given by the source when the chapter list is
 * parsed; a non-zero status marks the chapter in the lists.
 */
public class ChapterInfo {
  /**
   * With BaseSource, 0 is the oldest chapter and ids count up to the newest.
   */
  private int id;
  private String title;
  private String url;
  /**
   * A fresh chapter has status 0, which leaves it unmarked.
   */
  private int status;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
