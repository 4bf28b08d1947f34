/*
 * Scrapes a video resource site into the shared video-source model: search results, category
 * listings, details with an episode list, and playback. Each episode entry on the detail page is
 * written as text of the form "title$url", so the episode url is already the play address. For
 * content, buildRequest copies the requested url into lastParams under "url", and addUrlList
 * returns exactly that value. The content page itself is therefore never parsed for a stream, and
 * buildRequest must run before addUrlList for the value to be there.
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

public class HaoHuaZY extends BaseVideoSource {

    @Override
    protected ContentListConfig getContentListConfig(ElementNode node) {
        return new ContentListConfig() {

            @Override
            protected void addUrlList(ElementNode node, List<String> urlList, Map<String, Object> lastParams) {
                // This reads the value buildRequest stored and does nothing with the node.
                urlList.add((String) lastParams.get("url"));
            }
        };
    }

    @Override
    public Request buildRequest(String html, String type, Map<String, Object> thisParams, Map<String, Object> lastParams) {
        if ("content".equals(type)) {
            // The chapter url passed in is kept as the play url before super runs, so the content
            // step can read it back.
            lastParams.put("url", thisParams.get("url"));
        }
        return super.buildRequest(html, type, thisParams, lastParams);
    }

    @Override
    public String getIndex() {
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "http://huohuzy.com";
    }

    @Override
    protected InfoDetailConfig getInfoDetailConfig(ElementNode node) {
        return new InfoDetailConfig() {
            @Override
            protected void addListConfig(List<ListConfig<ChapterInfo>> configList) {
                configList.add(new ListConfig<ChapterInfo>() {

                    @Override
                    protected ChapterInfo getData(ElementNode node) {
                        // entries look like "title$url"
                        String text = node.text("a");
                        String[] arr = StringUtil.split(text, "\\$", 2);
                        return new ChapterInfoBuilder()
                                .buildTitle(arr[0])
                                .buildUrl(arr[1])
                                .build();
                    }

                    @Override
                    protected String[] getQuery() {
                        // Only the div.vod-list block at index 7 is read for episodes, and the
                        // other blocks on the page are ignored.
                        return new String[]{"div.vod-list:eq(7) div.list-item"};
                    }

                    @Override
                    protected boolean needSwap(List<ChapterInfo> list) {
                        // Returns true for every list, whatever it contains.
                        return true;
                    }
                });
            }

            @Override
            protected void setData(EntityInfo entityInfo, ElementNode node) {
                int status;
                // Status is 2 when the breadcrumb type text contains the fixed category label, and
                // 0 otherwise, including when the breadcrumb is missing and its text is null.
                String type = node.text("a.vod-bread-type");
                if (type != null && type.contains("伦理片")) {
                    status = 2;
                } else {
                    status = 0;
                }
                // Author and update time come from the detail rows at positions 1 and 7. The cover
                // uses the img src, and the update status is left null.
                new EntityInfoBuilder(entityInfo)
                        .buildSourceId(getSourceId())
                        .buildTitle(node.ownText("div.vod-title h2"))
                        .buildAuthor(node.ownText("div.vod-detail li:eq(1) span"))
                        .buildIntro(node.ownText("div.vod-introduce p"))
                        .buildUpdateTime(node.text("div.vod-detail li:eq(7) span"))
                        .buildUpdateStatus(null)
                        .buildImgUrl(node.src("div.vod-img img"))
                        .buildStatus(status)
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
                    protected EntityInfo getData(ElementNode node) {
                        // Listing rows carry no cover or author. The latest episode is the own
                        // text of the em inside the link, and the update time comes from
                        // span.list-time.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText("a"))
                                .buildAuthor(null)
                                .buildUpdateTime(node.text("span.list-time"))
                                .buildUpdateChapter(node.ownText("a em"))
                                .buildImgUrl(null)
                                .buildDetailUrl(getIndex() + node.href("a"))
                                .build();
                    }

                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div.list-item"};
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
                // The category menu is built in as static markup. Every href holds a %d
                // placeholder in its page segment, and this class leaves it unformatted. Both the
                // parent categories and their nested sub-categories are anchors, so all of them
                // become entries.
                return "<ul class=\"naviga-content\">" +
                        "<li><a href=\"/index.php/index/index/page/%d.html?ac=detail\">最近更新</a></li>" +
                        "<li class=\"\"><a href=\"/index.php/vod/type/id/1/page/%d.html?ac=detail\"value=\"\">电视剧</a>" +
                        "<ul><li><a href=\"/index.php/vod/type/id/6/page/%d.html?ac=detail\">日剧</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/7/page/%d.html?ac=detail\">马泰剧</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/20/page/%d.html?ac=detail\">内地剧</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/3/page/%d.html?ac=detail\">欧美剧</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/4/page/%d.html?ac=detail\">香港剧</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/5/page/%d.html?ac=detail\">韩剧</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/28/page/%d.html?ac=detail\">台湾剧</a></li></ul></li>" +
                        "<li class=\"\"><a href=\"/index.php/vod/type/id/2/page/%d.html?ac=detail\"value=\"\">电影</a>" +
                        "<ul><li><a href=\"/index.php/vod/type/id/13/page/%d.html?ac=detail\">恐怖片</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/23/page/%d.html?ac=detail\">动画片</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/14/page/%d.html?ac=detail\">剧情片</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/15/page/%d.html?ac=detail\">战争片</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/9/page/%d.html?ac=detail\">动作片</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/16/page/%d.html?ac=detail\">记录片</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/10/page/%d.html?ac=detail\">爱情片</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/11/page/%d.html?ac=detail\">喜剧片</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/12/page/%d.html?ac=detail\">科幻片</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/34/page/%d.html?ac=detail\">灾难片</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/35/page/%d.html?ac=detail\">悬疑片</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/36/page/%d.html?ac=detail\">犯罪片</a></li></ul></li>" +
                        "<li class=\"\"><a href=\"/index.php/vod/type/id/17/page/%d.html?ac=detail\"value=\"\">动漫</a>" +
                        "<ul><li><a href=\"/index.php/vod/type/id/24/page/%d.html?ac=detail\">中国动漫</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/25/page/%d.html?ac=detail\">日本动漫</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/26/page/%d.html?ac=detail\">欧美动漫</a></li></ul></li>" +
                        "<li class=\"\"><a href=\"/index.php/vod/type/id/27/page/%d.html?ac=detail\"value=\"\">综艺</a><ul>" +
                        "<li><a href=\"/index.php/vod/type/id/30/page/%d.html?ac=detail\">大陆综艺</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/31/page/%d.html?ac=detail\">日韩综艺</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/32/page/%d.html?ac=detail\">港台综艺</a></li>" +
                        "<li><a href=\"/index.php/vod/type/id/33/page/%d.html?ac=detail\">欧美综艺</a></li></ul></li>" +
                        "<li class=\"\"><a href=\"/index.php/vod/type/id/38/page/%d.html?ac=detail\"value=\"\">短剧</a><ul></ul></li></ul>";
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
                // The placeholder stays in the returned url, and only the index is prepended here.
                return getIndex() + node.href("a");
            }
        };
    }

    @Override
    public Request getSearchRequest(String key) {
        // The keyword is URL-encoded into the wd parameter of the site's search page under
        // getIndex().
        return NetUtil.getRequest(
                String.format("%s/index.php/vod/search.html?wd=%s", getIndex(), NetUtil.encode(key)));
    }

    @Override
    public VSourceEnum getVSourceEnum() {
        return VSourceEnum.HAO_HUA_ZY;
    }
}
