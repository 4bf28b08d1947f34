/*
 * Maps another novel website onto the BaseNovelSource pipeline through selector-based configs.
 * Rank categories come from fixed markup whose hrefs already hold a %d page placeholder, and
 * search is a form POST. The chapter list drops its first twelve items. Chapter text may span
 * several pages: buildRequest keeps each fetched page in the temp map and follows the next-page
 * link, while getContentList reads page HTML from the String values of properties instead of its
 * content argument.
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

public class ReXin extends BaseNovelSource {

    @Override
    public String getIndex() {
        // When sourceIndex is set, it replaces the default base for every URL built below, except
        // chapter links that are already absolute.
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "http://www.pihuaji.com";
    }

    @Override
    public NSourceEnum getNSourceEnum() {
        return NSourceEnum.RE_XIN;
    }

    @Override
    protected RankMapConfig getRankMapConfig() {
        return new RankMapConfig() {
            @Override
            protected String getHtml() {
                // Each category href already ends in a %d page slot, such as /sort/3/%d/, so
                // getUrl only prefixes getIndex() and adds no page parameter.
                return "<nav class=\"container\"><a href=\"/sort/1/%d/\">玄幻</a><a href=\"/sort/2/%d/\">武侠</a><a href=\"/sort/3/%d/\">都市</a><a href=\"/sort/4/%d/\">历史</a><a href=\"/sort/5/%d/\">科幻</a><a href=\"/sort/6/%d/\">游戏</a><a href=\"/sort/7/%d/\">女生</a><a href=\"/sort/8/%d/\">其他</a></nav>";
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
                return getIndex() + node.href("a");
            }
        };
    }

    @Override
    protected InfoListConfig getRankListConfig(ElementNode node) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> listConfigs) {
                listConfigs.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        // Rank entries are the li items of div.side_commend. The cover is read
                        // from the data-original attribute rather than src.
                        return new String[]{"div.side_commend li"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText("h2"))
                                .buildAuthor(node.ownText("i.fa-user-circle-o"))
                                .buildUpdateTime(node.ownText("em.blue"))
                                .buildUpdateChapter(null)
                                .buildImgUrl(node.attr("img", "data-original"))
                                .buildDetailUrl(getIndex() + node.href("a"))
                                .build();
                    }
                });
            }
        };
    }

    @Override
    public Request getSearchRequest(String key) {
        // Posts a form with searchtype fixed to "all" and the keyword passed as searchkey.
        return NetUtil.postRequest(
                String.format("%s/search/", getIndex()),
                "searchtype", "all",
                "searchkey", key);
    }

    @Override
    protected InfoListConfig getInfoListConfig(ElementNode node) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> listConfigs) {
                listConfigs.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        return new String[]{"li.searchresult"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        // The author comes from p elements under the second child div. The latest
                        // chapter comes from the link in the fourth such p, because :eq indexes
                        // are zero-based.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.text("h3"))
                                .buildAuthor(node.ownText("div:eq(1) p"))
                                .buildUpdateTime(node.ownText("span.s_gray"))
                                .buildUpdateChapter(node.ownText("div:eq(1) p:eq(3) a"))
                                .buildImgUrl(node.attr("img", "data-original"))
                                .buildDetailUrl(getIndex() + node.href("a"))
                                .build();
                    }
                });
            }
        };
    }

    @Override
    protected InfoDetailConfig getInfoDetailConfig(ElementNode node) {
        return new InfoDetailConfig() {
            @Override
            protected void addListConfig(List<ListConfig<ChapterInfo>> listConfigs) {
                listConfigs.add(new ListConfig<ChapterInfo>() {
                    // Counts the items seen by this instance. The counter is never reset, so the
                    // skip below applies only to the first twelve items that this ListConfig
                    // receives.
                    private int num = 0;

                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div.chapter_list li"};
                    }

                    @Override
                    protected boolean needSwap(List<ChapterInfo> chapterInfoList) {
                        return true;
                    }

                    @Override
                    protected ChapterInfo getData(ElementNode node) {
                        // The first 12 entries are skipped
                        if (num++ < 12) {
                            // Items at positions 0 to 11 get null. Position 12, the thirteenth
                            // item, is the first one turned into a ChapterInfo.
                            return null;
                        }
                        // Only relative hrefs get the base prefix. Links starting with "http" are
                        // kept as they are, and a null href stays null.
                        String url = node.href("a");
                        if (url != null && !url.startsWith("http")) {
                            url = getIndex() + url;
                        }
                        return new ChapterInfoBuilder()
                                .buildTitle(node.ownText("a"))
                                .buildUrl(url)
                                .build();
                    }
                });
            }

            @Override
            protected void setData(EntityInfo info, ElementNode node) {
                // Writes into the given info. The intro is the second p inside div.intro, and the
                // update status is the third span (index 2) in the title block's paragraph.
                new EntityInfoBuilder(info)
                        .buildSourceId(getSourceId())
                        .buildTitle(node.ownText("div.novel_info_title h1"))
                        .buildAuthor(node.ownText("div.novel_info_title a"))
                        .buildIntro(node.ownText("div.intro p:eq(1)"))
                        .buildUpdateTime(node.ownText("em.s_gray"))
                        .buildUpdateStatus(node.ownText("div.novel_info_title p span:eq(2)"))
                        .buildImgUrl(node.src("div.novel_info_main img"))
                        .build();
            }
        };
    }

    @Override
    public List<Content> getContentList(String content, int num, Map<String, Object> properties) {
        // The content argument is not parsed here. Instead, every String value in properties is
        // parsed as a page, and its article#article inner HTML is appended in the map's iteration
        // order.
        StringBuilder stringBuilder = new StringBuilder();
        for (Object obj : properties.values()) {
            if (obj instanceof String) {
                String html = (String) obj;
                ElementNode node = new ElementNode(html);
                stringBuilder.append(node.html("article#article"));
            }
        }
        // Opening <p> tags are removed and "</p>" is passed as the delimiter, so
        // "<p>A</p><p>B</p>" becomes "A</p>B</p>" before getCommonContent runs.
        StringBuilder resultBuilder = new StringBuilder(StringUtil.remove(stringBuilder.toString(), "<p>"));
        resultBuilder = new StringBuilder(SourceHelper.getCommonContent(resultBuilder.toString(), "</p>"));
        return SourceHelper.getContentList(new Content(num, resultBuilder.toString()));
    }

    @Override
    public Request buildRequest(String html, String status, Map<String, Object> properties, Map<String, Object> temp) {
        // Only content-stage responses get special handling. Every other status goes straight to
        // the base implementation.
        if ("content".equals(status)) {
            String url = (String) properties.get("url");
            // Stores this page's HTML under its request URL, so each page of a multi-page chapter
            // is kept once per URL. A repeated URL overwrites the earlier entry.
            temp.put(url, html);
            ElementNode node = new ElementNode(html);
            String nextText = node.ownText("a#next_url");
            String nextUrl = node.href("a#next_url");
            // The next-page link is followed only when its text is exactly "下一页" and it has an
            // href. That href is always prefixed with getIndex(). Otherwise the base
            // implementation decides the next request.
            if ("下一页".equals(nextText) && nextUrl != null) {
                url = getIndex() + nextUrl;
                return getContentRequest(url);
            }
        }
        return super.buildRequest(html, status, properties, temp);
    }
}
