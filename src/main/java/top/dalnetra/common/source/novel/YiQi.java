/*
 * Scrapes a web novel site into the shared novel-source model: search results, category listings,
 * book details with a chapter list, and chapter text. For a detail lookup, buildRequest is called
 * twice. The first call keeps the detail page under "html" and asks for the chapter list page. The
 * second keeps that page under "list", and the detail config later reads both keys. For content,
 * every fetched page is stored in lastParams under its own url while "next" links are followed,
 * and getContentList then joins the content blocks of all stored pages into one chapter.
 */
package top.dalnetra.common.source.novel;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

import top.dalnetra.common.en.NSourceEnum;
import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.builder.ChapterInfoBuilder;
import top.dalnetra.common.model.builder.EntityInfoBuilder;
import top.dalnetra.common.model.novel.BaseNovelSource;
import top.dalnetra.common.starter.ElementNode;
import top.dalnetra.common.util.NetUtil;
import top.dalnetra.common.util.SourceHelper;
import top.dalnetra.common.util.StringUtil;

public class YiQi extends BaseNovelSource {

    @Override
    public Request buildRequest(String html, String type, Map<String, Object> thisParams,
                                Map<String, Object> lastParams) {
        // The "detail" branch runs twice and uses whether "html" is already in lastParams to tell
        // the calls apart. Example: a first call with url ".../xs/88/" stores the page and
        // requests ".../list/88/". The next call finds "html" present and stores the list page
        // under "list". If the first call has no url, the same page is stored under both keys.
        if ("detail".equals(type)) {
            // the detail page is kept first, then the chapter list page is requested
            if (!lastParams.containsKey("html")) {
                lastParams.put("html", html);
                String url = (String) thisParams.get("url");
                if (url != null) {
                    return getDetailRequest(url.replace("/xs/", "/list/"));
                }
            }
            // The detail config reads the chapter list from "list", so this key must be set before
            // super builds anything from the detail data.
            lastParams.put("list", html);
        } else if ("content".equals(type)) {
            // a chapter may span several pages; follow the "next" link while it stays in the chapter
            lastParams.put((String) thisParams.get("url"), html);
            // Each page is keyed by its own url, so fetching the same url again overwrites its
            // entry instead of adding a duplicate block of text.
            ElementNode node = new ElementNode(html);
            String href = node.href("a#next");
            // A null href ends the chain. Otherwise the link is followed only when
            // StringUtil.containsNum returns 4 or more for '/', and any other link falls through
            // to super.
            if (href != null && StringUtil.containsNum(href, '/') >= 4) {
                return getContentRequest(getIndex() + href);
            }
        }
        return super.buildRequest(html, type, thisParams, lastParams);
    }

    @Override
    public List<Content> getContentList(String url, int order, Map<String, Object> lastHtml) {
        StringBuilder sb = new StringBuilder();
        // Every String value in the map is taken as a page of the chapter, and values of other
        // types are skipped. The pieces join in the map's iteration order, and the url argument
        // plays no part in the result.
        for (Object object : lastHtml.values()) {
            if (object instanceof String) {
                ElementNode node = new ElementNode((String) object);
                sb.append(node.html("div.content"));
            }
        }
        String content = sb.toString();
        // The opening paragraph tags and the fixed "continue on next page" notice each page
        // carries are stripped before the text is split on the closing paragraph tag.
        sb = new StringBuilder(StringUtil.remove(content, "<p>",
                "本章未完，点击[下一页]继续阅读--&gt;&gt;"));
        content = SourceHelper.getCommonContent(sb.toString(), "</p>");
        sb = new StringBuilder(content);
        return SourceHelper
                .getContentList(new Content(order, sb.toString()));
    }

    @Override
    public String getIndex() {
        // A configured sourceIndex overrides the built-in address, and every relative link in this
        // class is joined to whichever value is returned here.
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "https://www.1qxs.com";
    }

    @Override
    protected InfoDetailConfig getInfoDetailConfig(ElementNode node) {
        return new InfoDetailConfig() {
            @Override
            protected void addListConfig(List<ListConfig<ChapterInfo>> configList) {
                configList.add(new ListConfig<ChapterInfo>() {
                    @Override
                    protected ChapterInfo getData(ElementNode node) {
                        return new ChapterInfoBuilder()
                                .buildTitle(node.ownText("a p"))
                                .buildUrl(getIndex() + node.href("a"))
                                .build();
                    }

                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div.list li"};
                    }

                    // Chapters come from the list page stored in the second detail call, not from
                    // the html passed in.
                    @Override
                    protected String getHtml(String html, Map<String, Object> lastHtml) {
                        return (String) lastHtml.get("list");
                    }

                    // Returns true for every list, whatever it contains.
                    @Override
                    protected boolean needSwap(List<ChapterInfo> list) {
                        return true;
                    }
                });
            }

            @Override
            protected String getHtml(String html, Map<String, Object> lastHtml) {
                return (String) lastHtml.get("html");
            }

            @Override
            protected void setData(EntityInfo entityInfo, ElementNode node) {
                // The author text has its fixed " 著" suffix removed. The cover is read from the
                // data-original attribute instead of src, and the update status is left null
                // because the page yields none.
                new EntityInfoBuilder(entityInfo)
                        .buildSourceId(getSourceId())
                        .buildTitle(node.ownText("div.name h1"))
                        .buildAuthor(StringUtil.remove(node.ownText("div.name span"), " 著"))
                        .buildIntro(node.ownText("div.description"))
                        .buildUpdateTime(node.ownText("div.detail div:eq(3) span:eq(2)"))
                        .buildUpdateStatus(null)
                        .buildImgUrl(node.attr("div.image img", "data-original"))
                        .build();
            }
        };
    }

    @Override
    protected InfoListConfig getInfoListConfig(ElementNode node) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> configList) {
                configList.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        // Search results give only a title, author, cover and detail link, so the
                        // update time and latest chapter stay null.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText("div.name a"))
                                .buildAuthor(node.ownText("div.author"))
                                .buildUpdateTime(null)
                                .buildUpdateChapter(null)
                                .buildImgUrl(node.attr("img", "data-original"))
                                .buildDetailUrl(getIndex() + node.href("a"))
                                .build();
                    }

                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div.result_list li"};
                    }
                });
            }
        };
    }

    @Override
    public NSourceEnum getNSourceEnum() {
        return NSourceEnum.YI_QI;
    }

    @Override
    protected RankMapConfig getRankMapConfig() {
        return new RankMapConfig() {
            @Override
            protected String getHtml() {
                return "<div class=\"item\"><a href=\"/all/0_0_0_0_0_1.html\">男频</a>" +
                        "<a href=\"/all/1_0_0_0_0_1.html\">女频</a></div>" +
                        "<div class=\"item\"><a href=\"/all/0_1_0_0_0_1.html\">玄幻</a>" +
                        "<a href=\"/all/0_10_0_0_0_1.html\">体育</a>" +
                        "<a href=\"/all/0_11_0_0_0_1.html\">科幻</a>" +
                        "<a href=\"/all/0_12_0_0_0_1.html\">悬疑</a>" +
                        "<a href=\"/all/0_13_0_0_0_1.html\">轻小说</a>" +
                        "<a href=\"/all/0_14_0_0_0_1.html\">短篇</a>" +
                        "<a href=\"/all/0_2_0_0_0_1.html\">奇幻</a>" +
                        "<a href=\"/all/0_3_0_0_0_1.html\">武侠</a>" +
                        "<a href=\"/all/0_4_0_0_0_1.html\">仙侠</a>" +
                        "<a href=\"/all/0_5_0_0_0_1.html\">都市</a>" +
                        "<a href=\"/all/0_6_0_0_0_1.html\">现实</a>" +
                        "<a href=\"/all/0_7_0_0_0_1.html\">军事</a>" +
                        "<a href=\"/all/0_8_0_0_0_1.html\">历史</a>" +
                        "<a href=\"/all/0_9_0_0_0_1.html\">游戏</a></div>" +
                        "<div class=\"item\"><a href=\"/all/0_0_0_1_0_1.html\">30万字以下</a>" +
                        "<a href=\"/all/0_0_0_2_0_1.html\">30-50万字</a>" +
                        "<a href=\"/all/0_0_0_3_0_1.html\">50-100万字</a>" +
                        "<a href=\"/all/0_0_0_4_0_1.html\">100-200万字</a>" +
                        "<a href=\"/all/0_0_0_5_0_1.html\">200万字以上</a></div>";
            }

            @Override
            protected String getCssQuery() {
                return "a";
            }

            @Override
            protected String getTitle(ElementNode node) {
                return node.ownText("a");
            }

            @Override
            protected String getUrl(ElementNode node) {
                // The hrefs in the static menu are site-relative, so the index is prepended to
                // make them absolute.
                return getIndex() + node.href("a");
            }
        };
    }

    @Override
    protected InfoListConfig getRankListConfig(ElementNode node) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> configList) {
                configList.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        // Ranking pages use the same item fields as search results but a different
                        // container, div.list instead of div.result_list.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText("div.name a"))
                                .buildAuthor(node.ownText("div.author"))
                                .buildUpdateTime(null)
                                .buildUpdateChapter(null)
                                .buildImgUrl(node.attr("img", "data-original"))
                                .buildDetailUrl(getIndex() + node.href("a"))
                                .build();
                    }

                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div.list li"};
                    }
                });
            }
        };
    }

    @Override
    public Request getSearchRequest(String key) {
        // The keyword is URL-encoded into the kw query parameter of the search page under
        // getIndex().
        return NetUtil.getRequest(
                String.format("%s/search.html?kw=%s", getIndex(), NetUtil.encode(key)));
    }
}
