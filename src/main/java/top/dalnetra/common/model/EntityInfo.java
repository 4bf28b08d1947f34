/*
 * Plain bean for one comic, novel or video. It holds the source id, the list and detail fields a
 * source fills, its chapters twice (as an ordered list and as an id map) and the app's reading
 * position. SourceUtil.getInfo copies it with a fastjson round trip, and BaseSource.setInfoDetail
 * rewrites both chapter collections in place.
 */
package top.dalnetra.common.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a source reads about one comic, novel or video: list fields, detail fields and its chapters
 * (newest first, chapterInfoMap keyed by chapter id), plus the reading position the app keeps.
 */
public class EntityInfo {
  /**
   * SourceUtil.getSource and getSourceName use this id to find the source it came from.
   */
  private int sourceId;
  private String title;
  private String author;
  private String intro;
  private String updateTime;
  private String updateStatus;
  private String updateChapter;
  private String imgUrl;
  private String detailUrl;
  private int status;
  /**
   * BaseSource.setInfoDetail gives ids counting down to 0 for the last entry, so three chapters
   * get ids 2, 1, 0.
   */
  private List<ChapterInfo> chapterInfoList = new ArrayList<>();
  /**
   * Holds the same ChapterInfo objects as the list, keyed by id. setInfoDetail clears and refills
   * both together, so whoever replaces one through its setter must keep the other in step.
   */
  private Map<Integer, ChapterInfo> chapterInfoMap = new HashMap<>();
  /**
   * This is a chapter id, not a list index. Because ids count from the end, id k sits at index
   * size - 1 - k; with 10 chapters, id 0 is at index 9.
   */
  private int curChapterId;
  private String curChapterTitle;
  private int chapterNum;
  private int order;

  public int getSourceId() {
    return sourceId;
  }

  public void setSourceId(int sourceId) {
    this.sourceId = sourceId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getIntro() {
    return intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public String getUpdateStatus() {
    return updateStatus;
  }

  public void setUpdateStatus(String updateStatus) {
    this.updateStatus = updateStatus;
  }

  public String getUpdateChapter() {
    return updateChapter;
  }

  public void setUpdateChapter(String updateChapter) {
    this.updateChapter = updateChapter;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public String getDetailUrl() {
    return detailUrl;
  }

  public void setDetailUrl(String detailUrl) {
    this.detailUrl = detailUrl;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * Returns the live list, which setInfoDetail clears and appends to in place.
   */
  public List<ChapterInfo> getChapterInfoList() {
    return chapterInfoList;
  }

  public void setChapterInfoList(List<ChapterInfo> chapterInfoList) {
    // Replaces the list without touching chapterInfoMap.
    this.chapterInfoList = chapterInfoList;
  }

  public Map<Integer, ChapterInfo> getChapterInfoMap() {
    return chapterInfoMap;
  }

  /**
   * Replaces the map without touching chapterInfoList.
   */
  public void setChapterInfoMap(Map<Integer, ChapterInfo> chapterInfoMap) {
    this.chapterInfoMap = chapterInfoMap;
  }

  public int getCurChapterId() {
    return curChapterId;
  }

  public void setCurChapterId(int curChapterId) {
    this.curChapterId = curChapterId;
  }

  public String getCurChapterTitle() {
    return curChapterTitle;
  }

  public void setCurChapterTitle(String curChapterTitle) {
    this.curChapterTitle = curChapterTitle;
  }

  public int getChapterNum() {
    return chapterNum;
  }

  public void setChapterNum(int chapterNum) {
    this.chapterNum = chapterNum;
  }

  public int getOrder() {
    return order;
  }

  public void setOrder(int order) {
    this.order = order;
  }
}
