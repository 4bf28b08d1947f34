/*
 * Describes one comic source, tagged CSourceEnum.EMPTY_SOURCE, as a set of page-parsing configs
 * for BaseComicSource: content URLs, a detail page with its chapter list, search results, rank
 * categories and a rank list. Each config method returns a new anonymous object whose hooks read
 * fields from ElementNode trees and pass them to ChapterInfoBuilder or EntityInfoBuilder. getIndex
 * is shared by all of them: the search request and every URL built here, for chapters, details and
 * rank entries, start with its value, so changing the site root moves them together.
 */
package top.dalnetra.common.source;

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

@SuppressWarnings("unused")
public class EmptyComic extends BaseComicSource {

    public EmptyComic() {
    }

    @Override
    public CSourceEnum getCSourceEnum() {
        return CSourceEnum.EMPTY_SOURCE;
    }

    /* ========== 获取内容地址 ========== */

    @Override
    protected ContentListConfig getContentListConfig(ElementNode root) {
        return new ContentListConfig() {
            @Override
            protected void addUrlList(ElementNode root, List<String> urlList, Map<String, Object> params) {

            }
        };
    }

    /* ========== 获取源网站主页 ========== */

    @Override
    public String getIndex() {
        // sourceIndex is inherited; when it is unset this returns an empty string, so the string
        // concatenations below never produce the text "null".
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "";
    }

    /* ========== 获取漫画具体信息 ========== */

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
                        // The chapter URL is getIndex() joined directly to the a element's href,
                        // with no separator added, so index "site" and href "/c/1" give "site/c/1"
                        // and the two must agree on slashes.
                        return new ChapterInfoBuilder()
                                .buildTitle(node.ownText("a"))
                                .buildUrl(getIndex() + node.href("a"))
                                .build();
                    }
                };
                list.add(listConfig);
            }

            @Override
            protected void setData(EntityInfo info, ElementNode root) {
                // The value returned by build() is discarded, so this step takes effect only
                // through the EntityInfo handed to the builder's constructor; update status is set
                // to null and the cover comes from the root's img src.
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

    /* ========== 获取搜索漫画列表 ========== */

    @Override
    public Request getSearchRequest(String keyword) {
        // String.format places the keyword straight after getIndex() with nothing between them, so
        // index "s?q=" and keyword "cat" request "s?q=cat".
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
                        // Each search hit starts from a new getInfoClass() instance; author,
                        // update time and latest chapter are set to null, and the detail URL takes
                        // the same getIndex() prefix as chapter URLs.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText(""))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(null)
                                .buildImgUrl(node.src("img"))
                                .buildDetailUrl(getIndex() + node.href("a"))
                                .build();
                    }
                };
                list.add(listConfig);
            }
        };
    }

    /* ========== 获取对应漫画列表排行 ========== */

    @Override
    protected RankMapConfig getRankMapConfig() {
        // Rank categories use the constant "html" and the css query "a"; each matched node yields
        // its a element's own text as title and getIndex() plus its href as URL.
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
                return getIndex() + node.href("a");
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
                        // Rank entries are mapped with the same fields, nulls and getIndex()
                        // prefix as search hits in getInfoListConfig, so a change to one mapping
                        // may need the same change in the other.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText(""))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(null)
                                .buildImgUrl(node.src("img"))
                                .buildDetailUrl(getIndex() + node.href("a"))
                                .build();
                    }
                };
                list.add(listConfig);
            }
        };
    }
}
