/*
 * Adapts another video site to BaseVideoSource with the same list, detail and chapter config
 * shape, plus a rank list config and a rank map config. The source identifies itself as
 * VSourceEnum.EMPTY_SOURCE, reports itself invalid through isValid, and is marked deprecated.
 * List, detail and chapter URLs are built by prefixing getIndex to site-relative hrefs, whereas
 * rank URLs use hrefs unchanged. Each anonymous config reads getIndex and getSourceId from the
 * enclosing instance, so changing sourceIndex moves every prefixed URL to the new host.
 */
package top.dalnetra.common.source.video;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

import top.dalnetra.common.en.VSourceEnum;
import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.builder.ChapterInfoBuilder;
import top.dalnetra.common.model.builder.EntityInfoBuilder;
import top.dalnetra.common.model.video.BaseVideoSource;
import top.dalnetra.common.starter.ElementNode;
import top.dalnetra.common.util.NetUtil;

/**
 * 人人
 */
@Deprecated
public class RenRen extends BaseVideoSource {

    /**
     * Uses the shared EMPTY_SOURCE constant instead of a dedicated one.
     */
    @Override
    public VSourceEnum getVSourceEnum() {
        return VSourceEnum.EMPTY_SOURCE;
    }

    /**
     * Falls back to a built-in host when sourceIndex is null; the result is joined to hrefs by
     * plain concatenation, so slashes must line up on both sides.
     */
    @Override
    public String getIndex() {
        return sourceIndex == null ? "https://svip1.fun" : sourceIndex;
    }

    @Override
    protected InfoListConfig getInfoListConfig(ElementNode node) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> list) {
                list.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div.module-card-item"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        return new EntityInfoBuilder<>(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.text("strong"))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(node.ownText("div.module-item-note"))
                                .buildImgUrl(getIndex() + node.attr("img", "data-original"))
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
            protected void setData(EntityInfo entity, ElementNode node) {
                new EntityInfoBuilder<>(entity)
                        .buildSourceId(getSourceId())
                        .buildTitle(node.ownText("h1"))
                        .buildAuthor(node.ownText(""))
                        .buildIntro(node.ownText("div.module-info-introduction-content p"))
                        .buildUpdateTime(node.ownText("div.module-info-item-content"))
                        .buildUpdateStatus(null)
                        .buildImgUrl(node.src("img"))
                        .build();
            }

            @Override
            protected void addListConfig(List<ListConfig<ChapterInfo>> list) {
                list.add(new ListConfig<ChapterInfo>() {
                    @Override
                    protected String getHtml(String html, Map<String, Object> config) {
                        return node.html("div#panel1");
                    }

                    @Override
                    protected String[] getQuery() {
                        return new String[]{"a.module-play-list-link"};
                    }

                    @Override
                    protected ChapterInfo getData(ElementNode node) {
                        return new ChapterInfoBuilder()
                                .buildTitle(node.ownText("a span"))
                                .buildUrl(getIndex() + node.href("a"))
                                .build();
                    }

                    @Override
                    protected boolean needSwap(List<ChapterInfo> list) {
                        return true;
                    }
                });
            }
        };
    }

    @Override
    protected InfoListConfig getRankListConfig(ElementNode node) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> list) {
                list.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        return new String[]{""};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        return new EntityInfoBuilder<>(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText(""))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(null)
                                .buildImgUrl(node.src("img"))
                                .buildDetailUrl(node.href("a"))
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
    protected ContentListConfig getContentListConfig(ElementNode node) {
        return new ContentListConfig() {
            @Override
            protected void addUrlList(ElementNode node, List<String> urlList, Map<String, Object> config) {

            }
        };
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public Request getSearchRequest(String str) {
        // Searches go to the index.php vod search path, and the query is inserted encoded into wd.
        return NetUtil.getRequest(String.format("%s/index.php/vod/search.html?wd=%s", getIndex(), NetUtil.encode(str)));
    }
}
