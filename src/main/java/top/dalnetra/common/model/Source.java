package top.dalnetra.common.model;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * A site the app reads comics, novels or videos from. The app builds a request, sends it through a
 * CommonCallback (which asks buildRequest for follow-up requests) and hands the last page and the
 * params gathered on the way to the matching parse method.
 */
public interface Source {

  /** Unique across all sources. */
  int getSourceId();

  /**
   * Sources named "Empty" are left out of SourceUtil.getSourceList.
   */
  String getSourceName();

  /** The site's host without a trailing slash; a set sourceIndex replaces the built-in one. */
  String getIndex();

  void setSourceIndex(String sourceIndex);

  /**
   * False keeps the source out of getSourceList.
   */
  boolean isValid();

  /**
   * True lists the source only while ApiService.checkVip() passes.
   */
  boolean isVip();

  /** Headers to send with image requests. */
  Map<String, String> getImageHeaders();

  Request getSearchRequest(String keyword);

  Request getDetailRequest(String url);

  Request getContentRequest(String url);

  /** The url may hold a %d page placeholder that the caller fills first. */
  Request getRankRequest(String url);

  /**
   * Called after each response of a chain of type "search", "detail", "content" or "rank": html is
   * the page, thisParams holds its "url", lastParams is kept across the chain (empty at first). A
   * request returned is fetched next; null ends the chain.
   */
  Request buildRequest(String html, String type, Map<String, Object> thisParams,
      Map<String, Object> lastParams);

  /**
   * BaseSource returns an empty list rather than null when it has no list config.
   */
  List<EntityInfo> getInfoList(String html);

  List<EntityInfo> getRankInfoList(String html);

  /** Fills info in place, its chapter list included. */
  void setInfoDetail(EntityInfo info, String html, Map<String, Object> params);

  /**
   * BaseSource copies chapterId into every Content it returns and numbers cur from 0.
   */
  List<Content> getContentList(String html, int chapterId, Map<String, Object> params);

  /** Rank (category) title to url, in menu order. */
  Map<String, String> getRankMap();
}
