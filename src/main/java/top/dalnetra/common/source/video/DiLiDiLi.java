/*
 * Scrapes a video site into the shared video-source model. Search results arrive as a JSON array
 * inside the response, and details come from a play list on the detail page. For playback,
 * buildRequest runs twice. On the first call it finds a script url in the play page and requests
 * that script. addUrlList then pulls the stream url out of the script: it reads an index variable
 * and looks up the quoted entry at that index. There is no ranking menu for this source.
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

public class DiLiDiLi extends BaseVideoSource {

    @Override
    protected ContentListConfig getContentListConfig(ElementNode node) {
        return new ContentListConfig() {
            @Override
            protected void addUrlList(ElementNode node, List<String> urlList, Map<String, Object> lastParams) {
                String html = node.getHtml();
                // The numeric value of the first "var name=digits;" statement selects which array
                // entry holds the stream. Example: given "var n=2;" and later "[2]=\"abc,", the
                // index is "2", the pattern becomes \[2\]="(.*?), and the url added is "abc".
                String varIndex = StringUtil.match("var \\w+=(\\d+);", html);
                String match = "\\[" + varIndex + "\\]=\"(.*?),";
                String url = StringUtil.match(match, html);
                urlList.add(url);
            }
        };
    }

    @Override
    public Request buildRequest(String html, String type, Map<String, Object> thisParams,
                                Map<String, Object> lastParams) {
        if ("content".equals(type)) {
            // An empty lastParams marks the first content call. Storing "url" below makes it
            // non-empty, so the call with the script falls through to super.
            if (lastParams.isEmpty()) {
                // the play page references a script holding the stream urls
                String id = StringUtil.match("pl_dy_id=(\\d+)", html);
                String url = StringUtil.match("src=\"(.*" + id + "\\.js)\\?", html);
                if (url != null) {
                    lastParams.put("url", url);
                    return getContentRequest(url);
                }
            }
        }
        return super.buildRequest(html, type, thisParams, lastParams);
    }

    @Override
    public String getIndex() {
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "http://v2.dilidili63.com";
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
                                .buildTitle(node.ownText("a"))
                                .buildUrl(getIndex() + node.href("a"))
                                .build();
                    }

                    @Override
                    protected String[] getQuery() {
                        return new String[]{"ul#ul_playlist_1 li"};
                    }
                });
            }

            @Override
            protected void setData(EntityInfo entityInfo, ElementNode node) {
                new EntityInfoBuilder(entityInfo)
                        .buildSourceId(getSourceId())
                        .buildTitle(node.ownText("dt.name"))
                        .buildAuthor(null)
                        .buildIntro(node.ownText("div.des2"))
                        .buildUpdateTime(null)
                        .buildUpdateStatus(null)
                        .buildImgUrl(node.attr("div.pic img", "data-original"))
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
                    protected String getHtml(String html, Map<String, Object> lastParams) {
                        // The response is not parsed as HTML here. Only the first bracketed span
                        // is kept, ending at the first ']' after the first '['. The empty query
                        // below then makes each element of that array one item, read through
                        // getString.
                        return StringUtil.match("(\\[[\\s\\S]*?\\])", html);
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        // Fields come from the JSON keys title, lianzaijs, thumb and url. The
                        // episode count gets the suffix "集", and the relative url is joined to
                        // getIndex().
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.getString("title"))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(node.getString("lianzaijs") + "集")
                                .buildImgUrl(node.getString("thumb"))
                                .buildDetailUrl(getIndex() + node.getString("url"))
                                .build();
                    }

                    @Override
                    protected String[] getQuery() {
                        return new String[]{""};
                    }
                });
            }
        };
    }

    @Override
    protected RankMapConfig getRankMapConfig() {
        // Returning null means this source offers no category ranking menu.
        return null;
    }

    @Override
    public Request getSearchRequest(String key) {
        // A set sourceIndex (another host, e.g. a test server) takes the search too; else the fixed address.
        return NetUtil.getRequest((sourceIndex != null ? sourceIndex : "http://159.75.138.91:47124") + "/ssszz.php?top=10&other_kkk217=%2568%2574%2574%2570%253a%252f%252f%2564%2569%256c%2569%2564%2569%256c%2569%2531%2538%252e%2563%256f%256d&dect=0&q=" + NetUtil.encode(key));
    }

    @Override
    public VSourceEnum getVSourceEnum() {
        return VSourceEnum.DILI_DILI;
    }
}
