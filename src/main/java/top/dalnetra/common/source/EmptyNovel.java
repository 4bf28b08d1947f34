/*
 * Describes one novel source, tagged NSourceEnum.EMPTY_SOURCE, for BaseNovelSource: chapter text
 * extraction, a detail page with its chapter list, search results, rank categories and a rank
 * list. Chapter text is parsed directly in getContentList, while the other pages are handled by
 * anonymous configs that map ElementNode trees through ChapterInfoBuilder and EntityInfoBuilder.
 * Unlike the comic source, chapter, detail and rank URLs here are taken from hrefs unchanged;
 * getIndex is used only to build the search request.
 */
package top.dalnetra.common.source;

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

@SuppressWarnings("unused")
public class EmptyNovel extends BaseNovelSource {

    public EmptyNovel() {
    }

    @Override
    public NSourceEnum getNSourceEnum() {
        return NSourceEnum.EMPTY_SOURCE;
    }

    /**
     * Parses the page, takes the inner HTML of div#content, strips every "<p>" and hands the rest
     * to SourceHelper.getCommonContent with "</p>" as its second argument; "<p>a</p><p>b</p>"
     * reaches that call as "a</p>b</p>". The result is wrapped in one Content tagged with
     * chapterIndex, and params is not read.
     */
    @Override
    public List<Content> getContentList(String html, int chapterIndex, Map<String, Object> params) {
        ElementNode root = new ElementNode(html);
        String data = root.html("div#content");
        data = StringUtil.remove(data, "<p>");
        data = SourceHelper.getCommonContent(data, "</p>");
        return SourceHelper.getContentList(new Content(chapterIndex, data));
    }

    @Override
    public String getIndex() {
        // Returns an empty string rather than null when the inherited sourceIndex is unset, so the
        // search URL built from it never contains the text "null".
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "";
    }

    @Override
    protected InfoDetailConfig getInfoDetailConfig(ElementNode root) {
        return new InfoDetailConfig() {
            @Override
            protected void addListConfig(List<ListConfig<ChapterInfo>> list) {
                ListConfig<ChapterInfo> listConfig = new ListConfig<ChapterInfo>() {
                    @Override
                    protected String[] getQuery() {
                        return new String[]{""};
                    }

                    @Override
                    protected ChapterInfo getData(ElementNode node) {
                        // The chapter URL is the a element's href as found, not prefixed with
                        // getIndex(), so it only resolves if the page gives full links.
                        return new ChapterInfoBuilder()
                                .buildTitle(node.ownText("a"))
                                .buildUrl(node.href("a"))
                                .build();
                    }
                };
                list.add(listConfig);
            }

            @Override
            protected void setData(EntityInfo info, ElementNode root) {
                // build()'s return value is dropped; the work is done on the EntityInfo passed to
                // the builder, which gets a null update status and the root's img src as cover.
                new EntityInfoBuilder(info)
                        .buildSourceId(getSourceId())
                        .buildTitle(root.ownText(""))
                        .buildAuthor(root.ownText(""))
                        .buildIntro(root.ownText(""))
                        .buildUpdateTime(root.ownText(""))
                        .buildUpdateStatus(null)
                        .buildImgUrl(root.src("img"))
                        .build();
            }
        };
    }

    @Override
    public Request getSearchRequest(String keyword) {
        // The keyword follows getIndex() directly, so index "find?k=" and keyword "sea" give
        // "find?k=sea".
        return NetUtil.getRequest(String.format("%s%s", getIndex(), keyword));
    }

    @Override
    protected InfoListConfig getInfoListConfig(ElementNode root) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> list) {
                ListConfig<EntityInfo> listConfig = new ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        return new String[]{""};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        // Each search hit is a new getInfoClass() instance with author, update
                        // time and latest chapter set to null; its detail URL is the raw href.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText(""))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(null)
                                .buildImgUrl(node.src("img"))
                                .buildDetailUrl(node.href("a"))
                                .build();
                    }
                };
                list.add(listConfig);
            }
        };
    }

    @Override
    protected RankMapConfig getRankMapConfig() {
        // Rank categories come from the "a" css query over the "html" value; each entry's title is
        // the a element's own text and its URL the raw href.
        return new RankMapConfig() {
            @Override
            protected String getHtml() {
                return "html";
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
                return node.href("a");
            }
        };
    }

    @Override
    protected InfoListConfig getRankListConfig(ElementNode root) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> list) {
                ListConfig<EntityInfo> listConfig = new ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        return new String[]{""};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        // Mapped the same way as search hits in getInfoListConfig, so edits to one
                        // mapping may need to be repeated in the other.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText(""))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(null)
                                .buildImgUrl(node.src("img"))
                                .buildDetailUrl(node.href("a"))
                                .build();
                    }
                };
                list.add(listConfig);
            }
        };
    }
}
