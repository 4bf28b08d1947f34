/*
 * A comic source for one site that maps its pages onto the shared BaseComicSource configs. Search
 * is a single GET built in getSearchRequest, with no request rewriting. Listings come from li.vbox
 * entries, detail pages from header elements plus a chapter list, and image pages from
 * img#comic_pic elements. Category ranks are parsed from a fixed HTML snippet, and each link gets
 * a page-number template appended. Relative hrefs are prefixed with getIndex(), which prefers a
 * configured sourceIndex.
 */
package top.dalnetra.common.source.comic;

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

public class MHOl extends BaseComicSource {

    @Override
    public CSourceEnum getCSourceEnum() {
        return CSourceEnum.MAN_HUA_OL;
    }

    @Override
    protected ContentListConfig getContentListConfig(ElementNode elementNode) {
        return new ContentListConfig() {
            @Override
            protected void addUrlList(ElementNode elementNode, List<String> list, Map<String, Object> map) {
                // Adds one URL per matching image element, in page order; a page with no
                // img#comic_pic adds nothing.
                for (ElementNode node : elementNode.getNodeList("img#comic_pic")) {
                    list.add(node.src("img"));
                }
            }
        };
    }

    @Override
    public String getIndex() {
        // A configured sourceIndex takes precedence over the built-in host.
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "https://www.manhuaol.com";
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
                        // The relative chapter href is joined to the index to form an absolute
                        // URL.
                        String link = MHOl.this.getIndex() + elementNode.href("a");
                        return new ChapterInfoBuilder().buildTitle(title).buildUrl(link).build();
                    }

                    @Override
                    protected String[] getQuery() {
                        // Each li in ul.list_block is one chapter; needSwap is not overridden
                        // here, so the base class default decides ordering.
                        return new String[]{"ul.list_block li"};
                    }
                });
            }

            @Override
            protected void setData(EntityInfo entityInfo, ElementNode elementNode) {
                // Fields come from visible page elements rather than meta tags, and update status
                // is left null.
                new EntityInfoBuilder(entityInfo)
                        .buildSourceId(MHOl.this.getSourceId())
                        .buildTitle(elementNode.ownText("h4"))
                        .buildAuthor(elementNode.ownText("p.dir"))
                        .buildIntro(elementNode.ownText("div.tbox_js"))
                        .buildUpdateTime(elementNode.ownText(""))
                        .buildUpdateStatus(null)
                        .buildImgUrl(elementNode.src("div.img img"))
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
                        // The cover is read from the src of a mip-img element rather than a plain
                        // img.
                        return new EntityInfoBuilder(MHOl.this.getInfoClass())
                                .buildSourceId(MHOl.this.getSourceId())
                                .buildTitle(elementNode.ownText("h4 a"))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(elementNode.ownText("a span"))
                                .buildImgUrl(elementNode.src("mip-img"))
                                .buildDetailUrl(MHOl.this.getIndex() + elementNode.href("a"))
                                .build();
                    }

                    @Override
                    protected String[] getQuery() {
                        // Each li.vbox element is one listing entry.
                        return new String[]{"li.vbox"};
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
                return "a";
            }

            @Override
            protected String getHtml() {
                // Fixed tag links, parsed in place of a fetched page; each href ends in a numeric
                // tag id.
                return "<li><a href=\"/category/tags/48\">冒險</a></li><li><a href=\"/category/tags/49\">熱血</a></li><li><a href=\"/category/tags/50\">戰爭</a></li><li><a href=\"/category/tags/51\">魔法</a></li><li><a href=\"/category/tags/52\">運動</a></li><li><a href=\"/category/tags/53\">校園</a></li><li><a href=\"/category/tags/54\">戀愛</a></li><li><a href=\"/category/tags/55\">歷史</a></li><li><a href=\"/category/tags/56\">奇幻</a></li><li><a href=\"/category/tags/8\">科幻</a></li><li><a href=\"/category/tags/13\">搞笑</a></li><li><a href=\"/category/tags/19\">恐怖</a></li><li><a href=\"/category/tags/22\">同人</a></li><li><a href=\"/category/tags/57\">神鬼</a></li><li><a href=\"/category/tags/58\">懸疑</a></li><li><a href=\"/category/tags/59\">紳士</a></li><li><a href=\"/category/tags/60\">後宮</a></li><li><a href=\"/category/tags/61\">機甲</a></li><li><a href=\"/category/tags/62\">推理</a></li>";
            }

            @Override
            protected String getTitle(ElementNode elementNode) {
                return elementNode.ownText("a");
            }

            @Override
            protected String getUrl(ElementNode elementNode) {
                // Appends a page slot: "/category/tags/48" becomes index +
                // "/category/tags/48/page/%d", ready to be filled with a page number.
                return MHOl.this.getIndex() + elementNode.href("a") + "/page/%d";
            }
        };
    }

    /**
     * Search uses the key parameter, and this class has no buildRequest override, so the request
     * is sent exactly as built.
     */
    @Override
    public Request getSearchRequest(String query) {
        // The query is inserted encoded, so characters that are reserved in URLs are escaped.
        String url = String.format("%s/search?key=%s", getIndex(), NetUtil.encode(query));
        return NetUtil.getRequest(url);
    }
}
