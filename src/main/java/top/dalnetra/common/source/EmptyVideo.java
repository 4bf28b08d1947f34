/*
 * Describes one video source, tagged VSourceEnum.EMPTY_SOURCE, through the configs BaseVideoSource
 * asks for: content URLs, a detail page with its episode list, search results, a rank list and
 * rank categories. Each config method returns a new anonymous object whose hooks map ElementNode
 * trees to ChapterInfo or EntityInfo via the builders. Links are taken from hrefs as found;
 * getIndex only builds the search request.
 */
package top.dalnetra.common.source;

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

@SuppressWarnings("unused")
public class EmptyVideo extends BaseVideoSource {

    public EmptyVideo() {
    }

    @Override
    public VSourceEnum getVSourceEnum() {
        return VSourceEnum.EMPTY_SOURCE;
    }

    @Override
    protected ContentListConfig getContentListConfig(ElementNode root) {
        return new ContentListConfig() {
            @Override
            protected void addUrlList(ElementNode node, List<String> list, Map<String, Object> params) {

            }
        };
    }

    @Override
    public String getIndex() {
        // When the inherited sourceIndex is null an empty string is returned instead, keeping the
        // search URL free of the text "null".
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
                        // Each matched node gives one episode: title from its a element's own text
                        // and URL from that element's href, used without a getIndex() prefix.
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
                // The builder wraps the given EntityInfo and its build() result is not kept, so
                // fields land on info itself; update status is null and the cover comes from img
                // src.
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
        // Keyword and index are joined with no separator, so index "v?q=" and keyword "ox" request
        // "v?q=ox".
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
                        // Search hits start from a fresh getInfoClass() instance; author, update
                        // time and latest chapter are null and the detail URL is the raw href.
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
                        // Rank entries use the same mapping as search hits above, so keep both in
                        // step when selectors change.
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
        // Rank categories use the "html" value and the "a" css query; each node's a text becomes
        // the title and its href the URL.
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
}
