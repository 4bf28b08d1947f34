/*
 * A comic source for one site, marked deprecated and reporting itself invalid through isValid.
 * Search starts in getSearchRequest. buildRequest may then swap in a second search URL built from
 * the msearchurl value and record it in the shared cache map, so that swap happens at most once
 * per cache. Detail pages are read from meta tags plus a chapter list, listings from
 * div.classification blocks, and image pages from data-src attributes. Relative links are joined
 * to getIndex(), which prefers a configured sourceIndex over the built-in host.
 */
package top.dalnetra.common.source.comic;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import top.dalnetra.common.en.CSourceEnum;
import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.builder.ChapterInfoBuilder;
import top.dalnetra.common.model.builder.EntityInfoBuilder;
import top.dalnetra.common.model.comic.BaseComicSource;
import top.dalnetra.common.starter.ElementNode;
import top.dalnetra.common.util.NetUtil;
import top.dalnetra.common.util.StringUtil;

@Deprecated
public class MH4499 extends BaseComicSource {

    @Override
    public Request buildRequest(String url, String actionName, Map<String, Object> data, Map<String, Object> cache) {
        // The search page points to the real search path via msearchurl; rebuild the request once
        if ("search".equals(actionName) && cache.isEmpty()) {
            // The pattern is anchored at the end, so param is everything after the first
            // "searchkey=" in the data URL, taken as the already encoded text.
            String param = StringUtil.match("searchkey=(.*?)$", (String) data.get("url"));
            // The msearchurl value is matched in the url argument itself, not in data.
            String u = StringUtil.match("msearchurl='(.*?)'", url);
            // Both matches must succeed; if either is null, nothing is cached and the base class
            // builds the request instead.
            if (param != null && u != null) {
                // Example: with u "/search" and param "abc", url becomes getIndex() +
                // "/search?searchkey=abc".
                url = String.format("%s%s?searchkey=%s", getIndex(), u, param);
                // Storing the URL makes the cache non-empty, so a later search call with the same
                // cache skips this branch.
                cache.put("url", url);
                return NetUtil.getRequest(url);
            }
        }
        // Other actions, and searches whose cache already holds an entry, use the base class
        // request unchanged.
        return super.buildRequest(url, actionName, data, cache);
    }

    @Override
    public CSourceEnum getCSourceEnum() {
        return CSourceEnum.MH_4499;
    }

    @Override
    protected ContentListConfig getContentListConfig(ElementNode elementNode) {
        return new ContentListConfig() {
            @Override
            protected void addUrlList(ElementNode elementNode, List<String> urlList, Map<String, Object> data) {
                // Re-targets the node at the div.imgpic element, so the HTML read below covers
                // only the image block.
                elementNode.init(elementNode.getElement("div.imgpic"));
                String html = elementNode.getElement().html();
                // The non-greedy group stops at the next double quote, so each data-src attribute
                // adds one URL, in page order.
                urlList.addAll(Arrays.asList(StringUtil.matchArray("data-src=\"(.*?)\"", html)));
            }
        };
    }

    @Override
    public String getIndex() {
        // A configured sourceIndex takes precedence; the literal host is only the fallback.
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "https://www.m4499.com";
    }

    @Override
    protected InfoDetailConfig getInfoDetailConfig(ElementNode elementNode) {
        return new InfoDetailConfig() {
            @Override
            protected void addListConfig(List<ListConfig<ChapterInfo>> listConfigList) {
                listConfigList.add(new ListConfig<ChapterInfo>() {
                    @Override
                    protected ChapterInfo getData(ElementNode elementNode) {
                        String title = elementNode.ownText("a");
                        // Chapter hrefs are site-relative, so the index is prefixed to make
                        // absolute chapter URLs.
                        String link = MH4499.this.getIndex() + elementNode.href("a");
                        return new ChapterInfoBuilder().buildTitle(title).buildUrl(link).build();
                    }

                    @Override
                    protected String[] getQuery() {
                        return new String[]{"ul#detail-list-select-1 li"};
                    }

                    // Returns true for every list, so the base class swap handling always applies
                    // to this chapter list.
                    @Override
                    protected boolean needSwap(List<ChapterInfo> list) {
                        return true;
                    }
                });
            }

            @Override
            protected void setData(EntityInfo entityInfo, ElementNode elementNode) {
                // Builds on the supplied entityInfo rather than a new instance, taking each field
                // from a meta tag's content attribute instead of the page body.
                new EntityInfoBuilder(entityInfo)
                        .buildSourceId(MH4499.this.getSourceId())
                        .buildTitle(elementNode.attr("meta[property='og:novel:book_name']", "content"))
                        .buildAuthor(elementNode.attr("meta[property='og:novel:author']", "content"))
                        .buildIntro(elementNode.attr("meta[property='og:description']", "content"))
                        .buildUpdateTime(elementNode.attr("meta[property='og:novel:update_time']", "content"))
                        .buildUpdateStatus(elementNode.attr("meta[property='og:novel:status']", "content"))
                        .buildImgUrl(elementNode.attr("meta[property='og:image']", "content"))
                        .build();
            }
        };
    }

    @Override
    protected InfoListConfig getInfoListConfig(ElementNode elementNode) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> listConfigList) {
                listConfigList.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected EntityInfo getData(ElementNode elementNode) {
                        String cover = elementNode.src("img");
                        // Falls back when src is null, empty or only whitespace. Example: an img
                        // with src="" and data-src="/c.jpg" gives cover "/c.jpg".
                        if (cover == null || cover.trim().isEmpty()) {
                            cover = elementNode.attr("img", "data-src");
                        }
                        // Listings carry no author or update time, so both are null; the latest
                        // chapter comes from the p.describe link text.
                        return new EntityInfoBuilder(MH4499.this.getInfoClass())
                                .buildSourceId(MH4499.this.getSourceId())
                                .buildTitle(elementNode.ownText("a"))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(elementNode.ownText("p.describe a"))
                                .buildImgUrl(cover)
                                .buildDetailUrl(MH4499.this.getIndex() + elementNode.href("a"))
                                .build();
                    }

                    @Override
                    protected String[] getQuery() {
                        // Each div.classification element is one listing entry handed to getData.
                        return new String[]{"div.classification"};
                    }
                });
            }
        };
    }

    @Override
    protected RankMapConfig getRankMapConfig() {
        return new RankMapConfig() {

            @Override
            protected String getCssQuery() {
                // Each anchor in the markup from getHtml becomes one rank entry.
                return "a";
            }

            @Override
            protected String getHtml() {
                // Fixed markup for the ranking and category links, parsed in place of a fetched
                // page; every href in it is site-relative.
                return "<ul class=\"clearfix\"><li class=\"hover\"><a href=\"/top.html?type=0\">阅读总榜</a></li><li><a href=\"/top.html?type=1\">最新上新</a></li><li><a href=\"/top.html?type=2\">最新更新</a></li><li><a href=\"/top.html?type=3\">日阅读榜</a></li><li><a href=\"/top.html?type=4\">周阅读榜</a></li><li><a href=\"/top.html?type=5\">月阅读榜</a></li></ul><div class=\"mainBody_nav\"><ul class=\"clearfix\"><li><a href=\"/sort/xiaoyuan/1/\">校园</a></li><li><a href=\"/sort/gaoxiao/1/\">搞笑</a></li><li><a href=\"/sort/hougong/1/\">后宫</a></li><li><a href=\"/sort/shenghuo/1/\">生活</a></li><li><a href=\"/sort/lianai/1/\">恋爱</a></li><li><a href=\"/sort/bazong/1/\">霸总</a></li><li><a href=\"/sort/rexue/1/\">热血</a></li><li><a href=\"/sort/kehuan/1/\">科幻</a></li><li><a href=\"/sort/gufeng/1/\">古风</a></li><li><a href=\"/sort/zhenren/1/\">真人</a></li><li><a href=\"/sort/xuanyi/1/\">悬疑</a></li><li><a href=\"/sort/chuanyue/1/\">穿越</a></li><li><a href=\"/sort/danmei/1/\">耽美</a></li><li><a href=\"/sort/kongbu/1/\">恐怖</a></li><li><a href=\"/sort/xiuzhen/1/\">修真</a></li><li><a href=\"/sort/baihe/1/\">百合</a></li><li><a href=\"/sort/hanman/1/\">韩漫</a></li><li><a href=\"/sort/nvzhu/1/\">女主</a></li></ul><ul class=\"clearfix\"><li><a href=\"/sort/all/1/diqu_1/\">韩国</a></li><li><a href=\"/sort/all/1/diqu_2/\">日本</a></li><li><a href=\"/sort/all/1/diqu_3/\">国漫</a></li><li><a href=\"/sort/all/1/diqu_4/\">欧美</a></li><li><a href=\"/sort/all/1/diqu_5/\">港台</a></li></ul><ul class=\"clearfix\"><li><a href=\"/quanben/sort/\">已完结</a></li></ul></div>";
            }

            @Override
            protected String getTitle(ElementNode elementNode) {
                return elementNode.ownText("a");
            }

            @Override
            protected String getUrl(ElementNode elementNode) {
                String href = MH4499.this.getIndex() + elementNode.href("a");
                // Turns the page segment into a format slot: "/sort/all/1/diqu_1/" becomes index +
                // "/sort/all/%d/diqu_1/". Links without "/1/", such as "/top.html?type=0" and
                // "/quanben/sort/", get no page slot.
                return StringUtil.replace(href, "/1/", "/%d/");
            }
        };
    }

    @Override
    public Request getSearchRequest(String query) {
        // The query is URL-encoded and placed as the last parameter, the shape that the
        // end-anchored searchkey pattern in buildRequest extracts.
        String url = String.format("%s/?searchkey=%s", getIndex(), NetUtil.encode(query));
        return NetUtil.getRequest(url);
    }

    @Override
    public boolean isValid() {
        // Reports this source as not valid, whatever its state.
        return false;
    }
}
