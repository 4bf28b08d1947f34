/*
 * Adapts one video site to BaseVideoSource by supplying CSS-selector configs that the base class
 * applies to the page nodes it hands in. A list page yields one EntityInfo per card, carrying a
 * detail URL built on the index host. The detail page then fills that entity and yields chapter
 * links from div#panel1. A play page yields a single stream URL pulled from an inline player
 * object. Every config is an anonymous subclass that calls getIndex and getSourceId on the
 * enclosing source, so setting sourceIndex changes the host of every URL built here.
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
import top.dalnetra.common.util.StringUtil;

/**
 * 皮皮蛋
 */
public class PiPiDan extends BaseVideoSource {

    @Override
    public VSourceEnum getVSourceEnum() {
        return VSourceEnum.PI_PI_DAN;
    }

    /**
     * Returns sourceIndex when set and a built-in default host otherwise. URLs are formed by plain
     * concatenation with hrefs, so an index ending in / plus an href of /v/1.html gives
     * //v/1.html.
     */
    @Override
    public String getIndex() {
        return sourceIndex == null ? "https://www.ppdys.me" : sourceIndex;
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

                    // Each div.module-card-item becomes one EntityInfo. The image is taken as-is
                    // from the data-original attribute, while the detail URL is the index plus the
                    // anchor's href, so that href is treated as site-relative.
                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        return new EntityInfoBuilder<>(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.text("div.module-card-item-title"))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(node.ownText("div.module-item-note"))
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
            // Writes into the entity passed in, through the builder, instead of creating a new
            // one; the cover comes from the img src inside div.module-item-pic, with no index
            // prefix.
            @Override
            protected void setData(EntityInfo entity, ElementNode node) {
                new EntityInfoBuilder<>(entity)
                        .buildSourceId(getSourceId())
                        .buildTitle(node.ownText("div.module-info-main h1"))
                        .buildAuthor(node.text("div.module-info-item-content"))
                        .buildIntro(node.ownText(""))
                        .buildUpdateTime(node.ownText("p.module-info-item-content"))
                        .buildUpdateStatus(null)
                        .buildImgUrl(node.src("div.module-item-pic img"))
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
                        return new String[]{"a"};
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
    protected ContentListConfig getContentListConfig(ElementNode node) {
        return new ContentListConfig() {

            @Override
            protected void addUrlList(ElementNode node, List<String> urlList, Map<String, Object> config) {
                String match = StringUtil.match("player_aaaa=\\{.*\"url\":\"(.*?)\",.*\\}", node.getHtml());
                urlList.add(StringUtil.remove(match, "\\"));
            }
        };
    }

    @Override
    public Request getSearchRequest(String str) {
        // The search text is placed encoded into the wd parameter after the host.
        return NetUtil.getRequest(String.format("%s/vodsearch/-------------.html?wd=%s", getIndex(), NetUtil.encode(str)));
    }
}
