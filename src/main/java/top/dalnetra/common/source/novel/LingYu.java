/*
 * Adapts a second novel website to the BaseNovelSource framework, using the same layout of
 * overrides as the other source in this package. It reports its own source entry and builds search
 * requests from getIndex(). Anonymous configuration classes map the site's ranking, category,
 * search-result and detail pages into EntityInfo and ChapterInfo through the builders. Chapter
 * text is cleaned by getContentList. The chapter-list configuration keeps a per-instance counter,
 * and it returns null for the first fifteen list entries it is handed.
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

public class LingYu extends BaseNovelSource {

    @Override
    public NSourceEnum getNSourceEnum() {
        return NSourceEnum.LING_YU;
    }

    @Override
    public List<Content> getContentList(String html, int page, Map<String, Object> info) {
        // Inner HTML of the content div is the raw chapter text. The fixed address string is then
        // removed from it wherever it appears.
        String content = new ElementNode(html).html("div#content");
        content = StringUtil.remove(content, "https://www.x81zw.co");
        // Keeping only element 0 of the split drops everything that follows the fixed marker
        // sentence.
        content = StringUtil.split(content, "无尽的昏迷过后，时宇猛地从床上起身。")[0];
        // Cleans the text with <br> as the separator and returns it as one Content for the given
        // page.
        content = SourceHelper.getCommonContent(content, "<br>");
        return SourceHelper.getContentList(new Content(page, content));
    }

    @Override
    public String getIndex() {
        // When sourceIndex is set it wins over the default address. All search, list, cover and
        // chapter URLs derive from this value.
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "https://www.lingyutxt5.com";
    }

    @Override
    public Request getSearchRequest(String key) {
        // The key is inserted encoded into the search URL.
        return NetUtil.getRequest(String.format("%s/search.php?keyword=%s", getIndex(), NetUtil.encode(key)));
    }

    @Override
    protected InfoListConfig getRankListConfig(ElementNode node) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> configs) {
                configs.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        // Ranking entries are the li items inside the left column of the
                        // news-content block. No cover is shown there, so imgUrl stays null.
                        return new String[]{"div#newscontent div.l li"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        // Title and detail URL both come from the first link in the item. The
                        // author is the link inside span.s4, and span.s5 holds the update time.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText("a"))
                                .buildAuthor(node.ownText("span.s4 a"))
                                .buildUpdateTime(node.ownText("span.s5"))
                                .buildUpdateChapter(node.ownText("span.s3 a"))
                                .buildImgUrl(null)
                                .buildDetailUrl(getIndex() + node.href("a"))
                                .build();
                    }
                });
            }
        };
    }

    @Override
    protected RankMapConfig getRankMapConfig() {
        return new RankMapConfig() {
            @Override
            protected String getHtml() {
                // Ten category links are hard-coded, /1_1/ through /10_1/. getUrl prefixes each
                // with getIndex(), so /4_1/ becomes the index followed by /4_1/.
                return "<ul><li><a href=\"/1_1/\">玄幻魔法</a></li><li><a href=\"/2_1/\">武侠修真</a></li><li>" +
                        "<a href=\"/3_1/\">都市言情</a></li><li><a href=\"/4_1/\">历史军事</a></li><li>" +
                        "<a href=\"/5_1/\">侦探推理</a></li><li><a href=\"/6_1/\">网游动漫</a></li><li>" +
                        "<a href=\"/7_1/\">科幻小说</a></li><li><a href=\"/8_1/\">恐怖灵异</a></li><li>" +
                        "<a href=\"/9_1/\">穿越小说</a></li><li><a href=\"/10_1/\">其他小说</a></li></ul>";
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
    protected InfoListConfig getInfoListConfig(ElementNode node) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> configs) {
                configs.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        // Search hits are the li items under div#main. They reuse the ranking row
                        // layout except that the update time sits in span.s6, not span.s5.
                        return new String[]{"div#main li"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText("a"))
                                .buildAuthor(node.ownText("span.s4 a"))
                                .buildUpdateTime(node.ownText("span.s6"))
                                .buildUpdateChapter(node.ownText("span.s3 a"))
                                .buildImgUrl(null)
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
            protected void setData(EntityInfo info, ElementNode node) {
                // Updates the given info in place. The intro uses ownText, so text inside nested
                // elements of the intro div is not included, and the update-time label is stripped
                // from the fourth info paragraph.
                new EntityInfoBuilder(info)
                        .buildSourceId(getSourceId())
                        .buildTitle(node.ownText("div#info h1"))
                        .buildAuthor(node.ownText("div#info a"))
                        .buildIntro(node.ownText("div#intro"))
                        .buildUpdateTime(StringUtil.remove(node.ownText("div#info p:eq(3)"), "最后更新："))
                        .buildUpdateStatus(null)
                        .buildImgUrl(getIndex() + node.src("div#fmimg img"))
                        .build();
            }

            @Override
            protected void addListConfig(List<ListConfig<ChapterInfo>> configs) {
                configs.add(new ListConfig<ChapterInfo>() {
                    // Counts getData calls on this configuration object. It starts at 0 when
                    // addListConfig creates the object and is never reset afterwards.
                    private int num = 0;

                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div#list dd"};
                    }

                    @Override
                    protected boolean needSwap(List<ChapterInfo> list) {
                        // Always answers true regardless of the list, so the swap step is
                        // requested for every chapter list.
                        return true;
                    }

                    @Override
                    protected ChapterInfo getData(ElementNode node) {
                        // the first 15 entries are skipped
                        if (num++ < 15) {
                            return null;
                        }
                        // Chapter URLs are made absolute by prefixing the relative href with
                        // getIndex().
                        return new ChapterInfoBuilder()
                                .buildTitle(node.ownText("a"))
                                .buildUrl(getIndex() + node.href("a"))
                                .build();
                    }
                });
            }
        };
    }
}
