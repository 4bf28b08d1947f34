/*
 * Adapts one novel website to the BaseNovelSource framework. It names its source entry, builds the
 * search request, and supplies CSS-selector configurations that turn the site's ranking, category,
 * search-result and book-detail pages into EntityInfo and ChapterInfo objects. Each configuration
 * is an anonymous subclass: getQuery picks the repeated elements, and getData or setData maps one
 * element to a model through the builders. Every relative href or src is prefixed with getIndex(),
 * so the base address chosen there governs all produced URLs. getContentList extracts chapter text
 * on its own from a fetched chapter page.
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

public class BaYi extends BaseNovelSource {

    @Override
    public NSourceEnum getNSourceEnum() {
        return NSourceEnum.BA_YI;
    }

    @Override
    public List<Content> getContentList(String html, int page, Map<String, Object> info) {
        // Takes the inner HTML of the content div, then removes every occurrence of the fixed
        // address string embedded in the chapter text.
        String content = new ElementNode(html).html("div#content");
        content = StringUtil.remove(content, "https://www.x81zw.co");
        // Only the first piece of the split is kept, so the text that follows the fixed marker
        // sentence is discarded.
        content = StringUtil.split(content, "无尽的昏迷过后，时宇猛地从床上起身。")[0];
        // Normalises the text with <br> as the line separator, then wraps it as a single Content
        // tagged with the requested page number.
        content = SourceHelper.getCommonContent(content, "<br>");
        return SourceHelper.getContentList(new Content(page, content));
    }

    @Override
    public String getIndex() {
        // A configured sourceIndex overrides the built-in default address. Every URL below is
        // built from getIndex(), so changing it redirects search, lists, covers and chapters at
        // once.
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "https://www.x81zw2.com";
    }

    @Override
    public Request getSearchRequest(String key) {
        // The key goes into the query string encoded.
        return NetUtil.getRequest(String.format("%s/search.php?keyword=%s", getIndex(), NetUtil.encode(key)));
    }

    @Override
    protected InfoListConfig getRankListConfig(ElementNode node) {
        // Each li under the news-content list becomes one EntityInfo. This page offers no cover
        // image, so imgUrl is set to null.
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> configs) {
                configs.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div#newscontent ul li"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        // The s3 span's own text carries the update time, and the parenthesis
                        // characters are passed to StringUtil.remove to strip them. The link
                        // inside the same span supplies the latest chapter title.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText("span.s2 a"))
                                .buildAuthor(node.ownText("span.s5"))
                                .buildUpdateTime(StringUtil.remove(node.ownText("span.s3"), "(", ")"))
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
                // The category links are hard-coded here rather than read from the site: eight
                // relative paths, /sort1/ to /sort8/. Each becomes a rank page once getIndex() is
                // prepended, for example /sort3/ yields the index followed by /sort3/.
                return "<ul><li><a href=\"/sort1/\">玄幻小说</a></li><li><a href=\"/sort2/\">言情小说</a></li><li>" +
                        "<a href=\"/sort3/\">仙侠小说</a></li><li><a href=\"/sort4/\">都市小说</a></li><li><a href=\"/sort5/\">历史小说</a></li><" +
                        "li><a href=\"/sort6/\">网游小说</a></li><li><a href=\"/sort7/\">竞技小说</a></li><li><a href=\"/sort8/\">科幻小说</a></li></ul>";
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
                // Relative category paths are made absolute with the same base used everywhere
                // else in this source.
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
                        // Each div.result-item is one search hit. The positional :eq selectors
                        // pick fields by their order among the info-tag paragraphs and spans, so
                        // if that order changes on the page, a different value lands in author,
                        // time or chapter.
                        return new String[]{"div.result-item"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText("h3 a"))
                                .buildAuthor(node.ownText("p.result-game-item-info-tag span:eq(1)"))
                                .buildUpdateTime(node.ownText("p.result-game-item-info-tag:eq(2) span:eq(1)"))
                                .buildUpdateChapter(node.ownText("p.result-game-item-info-tag:eq(3) a"))
                                .buildImgUrl(getIndex() + node.src("img"))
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
                // Fills the passed-in info in place rather than creating a new one. The author
                // line's label prefix is removed, the intro uses text() so nested element text is
                // included, and the update status is left null.
                new EntityInfoBuilder(info)
                        .buildSourceId(getSourceId())
                        .buildTitle(node.ownText("div#info h1"))
                        .buildAuthor(StringUtil.remove(node.ownText("div#info p"), "作 者："))
                        .buildIntro(node.text("div#intro"))
                        .buildUpdateTime(node.ownText("div#info p:eq(3)"))
                        .buildUpdateStatus(null)
                        .buildImgUrl(getIndex() + node.src("div#fmimg img"))
                        .build();
            }

            @Override
            protected void addListConfig(List<ListConfig<ChapterInfo>> configs) {
                configs.add(new ListConfig<ChapterInfo>() {
                    @Override
                    protected String[] getQuery() {
                        // Every dd in the chapter list becomes a ChapterInfo whose URL is made
                        // absolute with getIndex().
                        return new String[]{"div#list dd"};
                    }

                    @Override
                    protected boolean needSwap(List<ChapterInfo> list) {
                        // Returns true without inspecting the list, so the swap step is requested
                        // for every chapter list this source produces.
                        return true;
                    }

                    @Override
                    protected ChapterInfo getData(ElementNode node) {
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
