package top.dalnetra.common.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import top.dalnetra.common.starter.ElementNode;
import top.dalnetra.common.util.NetUtil;

/**
 * A source that turns pages into lists through configs: each ListConfig selects nodes with its
 * queries and maps every node through getData (a null is skipped).
 */
public abstract class BaseSource implements Source {

  /** Replaces the built-in host when set. */
  protected String sourceIndex;

  @Override
  public void setSourceIndex(String sourceIndex) {
    this.sourceIndex = sourceIndex;
  }

  @Override
  public boolean isValid() {
    return true;
  }

  @Override
  public boolean isVip() {
    return false;
  }

  @Override
  public Map<String, String> getImageHeaders() {
    Map<String, String> headers = new HashMap<>();
    // The Referer is the site host from getIndex, so it follows any sourceIndex that getIndex
    // honours.
    headers.put("Referer", getIndex());
    return headers;
  }

  protected Class<EntityInfo> getInfoClass() {
    return EntityInfo.class;
  }

  @Override
  public Request getDetailRequest(String url) {
    return NetUtil.getRequest(url);
  }

  @Override
  public Request getContentRequest(String url) {
    return NetUtil.getRequest(url);
  }

  @Override
  public Request getRankRequest(String url) {
    return NetUtil.getRequest(url);
  }

  @Override
  public Request buildRequest(String html, String type, Map<String, Object> thisParams,
      Map<String, Object> lastParams) {
    // Returning null ends the chain, so the first response is the page that gets parsed.
    return null;
  }

  /**
   * These config getters default to null. A parse method then returns an empty list, or leaves
   * info untouched.
   */
  protected ContentListConfig getContentListConfig(ElementNode root) {
    return null;
  }

  protected InfoDetailConfig getInfoDetailConfig(ElementNode root) {
    return null;
  }

  protected InfoListConfig getInfoListConfig(ElementNode root) {
    return null;
  }

  /** Rank pages are parsed like search results unless a source says otherwise. */
  protected InfoListConfig getRankListConfig(ElementNode root) {
    return getInfoListConfig(root);
  }

  protected RankMapConfig getRankMapConfig() {
    return null;
  }

  @Override
  public List<EntityInfo> getInfoList(String html) {
    return getEntityList(getInfoListConfig(new ElementNode(html)), html);
  }

  @Override
  public List<EntityInfo> getRankInfoList(String html) {
    return getEntityList(getRankListConfig(new ElementNode(html)), html);
  }

  private List<EntityInfo> getEntityList(InfoListConfig config, String html) {
    List<ListConfig<EntityInfo>> configs = new ArrayList<>();
    // A source without a list config yields an empty list, never null.
    if (config != null) {
      config.addListConfig(configs);
    }
    // Search and rank lists get no chain params, only a fresh empty map.
    return parse(configs, html, new LinkedHashMap<>());
  }

  /**
   * The chapter list runs newest first (lists the page gives oldest first ask for needSwap); ids
   * count up from the last chapter, id 0, so they stay put when new chapters come.
   */
  @Override
  public void setInfoDetail(EntityInfo info, String html, Map<String, Object> params) {
    InfoDetailConfig config = getInfoDetailConfig(new ElementNode(html));
    if (config == null) {
      return;
    }
    // Detail fields are read from config.getHtml, while each chapter ListConfig picks its own page
    // from the raw html and params.
    config.setData(info, new ElementNode(config.getHtml(html, params)));
    List<ListConfig<ChapterInfo>> configs = new ArrayList<>();
    config.addListConfig(configs);
    List<ChapterInfo> chapters = parse(configs, html, params);
    // Both the list and the map are cleared before refilling, so a refresh replaces the chapters
    // instead of appending to them.
    info.getChapterInfoList().clear();
    info.getChapterInfoMap().clear();
    for (int i = 0; i < chapters.size(); i++) {
      ChapterInfo chapter = chapters.get(i);
      // Example: 5 chapters newest first get ids 4, 3, 2, 1, 0, so the oldest is always 0.
      chapter.setId(chapters.size() - 1 - i);
      info.getChapterInfoList().add(chapter);
      info.getChapterInfoMap().put(chapter.getId(), chapter);
    }
  }

  /** One Content per url, numbered from 0 in order. */
  @Override
  public List<Content> getContentList(String html, int chapterId, Map<String, Object> params) {
    ElementNode root = new ElementNode(html);
    ContentListConfig config = getContentListConfig(root);
    List<String> urls = new ArrayList<>();
    if (config != null) {
      config.addUrlList(root, urls, params);
    }
    List<Content> list = new ArrayList<>();
    for (String url : urls) {
      // Only the url is set here; the content text stays null.
      Content content = new Content(chapterId, null);
      // cur equals the list position, so cur is 0, 1, 2 and so on with no gaps.
      content.setCur(list.size());
      content.setUrl(url);
      list.add(content);
    }
    return list;
  }

  /** A title met twice keeps its first place and its last url. */
  @Override
  public Map<String, String> getRankMap() {
    Map<String, String> map = new LinkedHashMap<>();
    RankMapConfig config = getRankMapConfig();
    if (config != null) {
      // The menu page comes from the config itself, not from a fetched response.
      for (ElementNode node : new ElementNode(config.getHtml()).getNodeList(config.getCssQuery())) {
        map.put(config.getTitle(node), config.getUrl(node));
      }
    }
    return map;
  }

  private static <T> List<T> parse(List<ListConfig<T>> configs, String html,
      Map<String, Object> params) {
    List<T> result = new ArrayList<>();
    for (ListConfig<T> config : configs) {
      // Each config reads its own page, chosen from the html and the chain params.
      ElementNode root = new ElementNode(config.getHtml(html, params));
      List<T> list = new ArrayList<>();
      // Nodes from all queries are joined in query order before any reversal.
      for (String query : config.getQuery()) {
        for (ElementNode node : root.getNodeList(query)) {
          T data = config.getData(node);
          if (data != null) {
            list.add(data);
          }
        }
      }
      // needSwap sees the whole gathered list for this config and reverses only that part, not the
      // results of earlier configs.
      if (config.needSwap(list)) {
        Collections.reverse(list);
      }
      // When there are several configs, their lists are appended in config order.
      result.addAll(list);
    }
    return result;
  }

  /** Adds a chapter's content urls (page images, play urls) in order. */
  public abstract static class ContentListConfig {
    protected abstract void addUrlList(ElementNode root, List<String> urlList,
        Map<String, Object> params);
  }

  public abstract static class InfoDetailConfig {
    protected abstract void setData(EntityInfo info, ElementNode root);

    protected abstract void addListConfig(List<ListConfig<ChapterInfo>> list);

    /** The page setData reads. */
    protected String getHtml(String html, Map<String, Object> params) {
      return html;
    }
  }

  public abstract static class InfoListConfig {
    protected abstract void addListConfig(List<ListConfig<EntityInfo>> list);
  }

  /**
   * Each query is a CSS selector (blank: the node itself) or, on a JSON page, a key whose array
   * items (blank: the items of a top-level array) become the nodes.
   */
  public abstract static class ListConfig<T> {
    protected abstract String[] getQuery();

    protected abstract T getData(ElementNode node);

    /** True reverses the list gathered by this config. */
    protected boolean needSwap(List<T> list) {
      return false;
    }

    /** The page the queries run on. */
    protected String getHtml(String html, Map<String, Object> params) {
      return html;
    }
  }

  /** A fixed menu: every node matching getCssQuery gives one title and url. */
  public abstract static class RankMapConfig {
    protected abstract String getHtml();

    protected abstract String getCssQuery();

    protected abstract String getTitle(ElementNode node);

    protected abstract String getUrl(ElementNode node);
  }
}
