/*
 * Connects a second video site to the BaseVideoSource flow with its own host, a fixed category
 * menu, a search request and selectors for search rows, detail pages and play lists. Each absolute
 * URL is formed from getIndex(), which prefers the configurable sourceIndex. Search rows yield
 * EntityInfo records with detail URLs. Detail pages complete those records and supply chapters
 * from div#play_2. A content request stores its url parameter in the variable map, and the content
 * list config returns that single URL without parsing the page.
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

public class JinYingZY extends BaseVideoSource {

    @Override
    public String getIndex() {
        // A non-null sourceIndex replaces the built-in host for every URL this class builds.
        return sourceIndex == null ? "https://jinyingzy.com" : sourceIndex;
    }

    @Override
    public VSourceEnum getVSourceEnum() {
        return VSourceEnum.JIN_YING_ZY;
    }

    @Override
    protected RankMapConfig getRankMapConfig() {
        // The menu is read from the constant HTML below rather than from the site, so category
        // changes require editing the string.
        return new RankMapConfig() {

            @Override
            protected String getHtml() {
                // The links are root-relative and each contains a %d placeholder in the page
                // segment. Sub-category anchors sit inside div elements, yet they are picked up
                // the same way as top-level ones because the query matches every anchor.
                return "<ul id=\"sddm\"><li><a href=\"/index.php/index/index/page/%d.html?ac=detail\">最近更新</a>" +
                        "</li><li><a href=\"/index.php/vod/type/id/1/page/%d.html?ac=detail\"onmouseover=\"mopen" +
                        "('m1')\"onmouseout=\"mclosetime()\">电视剧</a><div id=\"m1\"onmouseover=\"mcancelcloseti" +
                        "me()\"onmouseout=\"mclosetime()\"><a href=\"/index.php/vod/type/id/5/page/%d.html?ac=det" +
                        "ail\">韩剧</a><a href=\"/index.php/vod/type/id/6/page/%d.html?ac=detail\">日剧</a><a href=\"/in" +
                        "dex.php/vod/type/id/7/page/%d.html?ac=detail\">马泰剧</a><a href=\"/index.php/vod/type/id/20/pag" +
                        "e/%d.html?ac=detail\">内地剧</a><a href=\"/index.php/vod/type/id/3/page/%d.html?ac=detail\">" +
                        "欧美剧</a><a href=\"/index.php/vod/type/id/4/page/%d.html?ac=detail\">香港剧</a><a href=" +
                        "\"/index.php/vod/type/id/28/page/%d.html?ac=detail\">台湾剧</a></div></li><li><a href=" +
                        "\"/index.php/vod/type/id/2/page/%d.html?ac=detail\"onmouseover=\"mopen('m2')\"onmouseo" +
                        "ut=\"mclosetime()\">电影</a><div id=\"m2\"onmouseover=\"mcancelclosetime()\"onmouseout=\"m" +
                        "closetime()\"><a href=\"/index.php/vod/type/id/13/page/%d.html?ac=detail\">恐怖片</a><a hre" +
                        "f=\"/index.php/vod/type/id/23/page/%d.html?ac=detail\">动画片</a><a href=\"/index.php/vod/ty" +
                        "pe/id/14/page/%d.html?ac=detail\">剧情片</a><a href=\"/index.php/vod/type/id/15/page/%d.htm" +
                        "l?ac=detail\">战争片</a><a href=\"/index.php/vod/type/id/9/page/%d.html?ac=detail\">动作片" +
                        "</a><a href=\"/index.php/vod/type/id/16/page/%d.html?ac=detail\">记录片</a><a href=\"/index.p" +
                        "hp/vod/type/id/10/page/%d.html?ac=detail\">爱情片</a><a href=\"/index.php/vod/type/id/11/pag" +
                        "e/%d.html?ac=detail\">喜剧片</a><a href=\"/index.php/vod/type/id/12/page/%d.html?ac=detail\">" +
                        "科幻片</a></div></li><li><a href=\"/index.php/vod/type/id/17/page/%d.html?ac=detail\"onmou" +
                        "seover=\"mopen('m3')\"onmouseout=\"mclosetime()\">动漫</a><div id=\"m3\"onmouseover=\"mcance" +
                        "lclosetime()\"onmouseout=\"mclosetime()\"><a href=\"/index.php/vod/type/id/24/page/%d.html?a" +
                        "c=detail\">中国动漫</a><a href=\"/index.php/vod/type/id/25/page/%d.html?ac=detail\">日本动漫</a><a" +
                        " href=\"/index.php/vod/type/id/26/page/%d.html?ac=detail\">欧美动漫</a></div></li><li><a hre" +
                        "f=\"/index.php/vod/type/id/27/page/%d.html?ac=detail\"onmouseover=\"mopen('m4')\"onmouseo" +
                        "ut=\"mclosetime()\">综艺</a><div id=\"m4\"onmouseover=\"mcancelclosetime()\"onmouseout=\"m" +
                        "closetime()\"></div></li><li><a href=\"/index.php/vod/type/id/29/page/%d.html?ac=detail\"onm" +
                        "ouseover=\"mopen('m6')\"onmouseout=\"mclosetime()\">体育赛事</a><div id=\"m6\"onmouseover=\"m" +
                        "cancelclosetime()\"onmouseout=\"mclosetime()\"></div></li><li><a href=\"/index.php/vod/type/" +
                        "id/30/page/%d.html?ac=detail\"onmouseover=\"mopen('m7')\"onmouseout=\"mclosetime()\">短剧</a><d" +
                        "iv id=\"m7\"onmouseover=\"mcancelclosetime()\"onmouseout=\"mclosetime()\"></div></li></ul>";

            }

            @Override
            protected String getCssQuery() {
                // The bare "a" selector returns every anchor in the fragment, parent menus
                // included, so each becomes its own rank entry.
                return "a";
            }

            @Override
            protected String getTitle(ElementNode element) {
                return element.ownText("a");
            }

            @Override
            protected String getUrl(ElementNode element) {
                // The root-relative href is concatenated onto getIndex(), so a host with a
                // trailing slash would produce a double slash.
                return getIndex() + element.href("a");
            }
        };
    }

    /**
     * This site's search URL also carries submit=search; searchName is inserted encoded.
     */
    @Override
    public Request getSearchRequest(String searchName) {
        // Besides the encoded keyword in wd, the query adds a fixed submit=search pair. It is
        // issued as a GET against the current host.
        return NetUtil.getRequest(String.format("%s/index.php/vod/search.html?submit=search&wd=%s", getIndex(), NetUtil.encode(searchName)));
    }

    @Override
    public Request buildRequest(String url, String type, Map<String, Object> params, Map<String, Object> variables) {
        // For "content" requests the url from params is placed under the "url" variable before the
        // base class builds the request; addUrlList depends on that key being present.
        if ("content".equals(type)) {
            variables.put("url", params.get("url"));
        }
        return super.buildRequest(url, type, params, variables);
    }

    @Override
    protected ContentListConfig getContentListConfig(ElementNode element) {
        return new ContentListConfig() {
            @Override
            protected void addUrlList(ElementNode element, List<String> urlList, Map<String, Object> variableMap) {
                // The page itself is not searched; the list holds just the URL saved by
                // buildRequest, or null when params lacked one.
                urlList.add((String) variableMap.get("url"));
            }
        };
    }

    @Override
    protected InfoListConfig getInfoListConfig(ElementNode element) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> configList) {
                configList.add(new ListConfig<EntityInfo>() {

                    @Override
                    protected String[] getQuery() {
                        // Each ul under div.xing_vb counts as one search row, and getData below
                        // works within that row.
                        return new String[]{"div.xing_vb ul"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode element) {
                        // The row has no author or image, so both stay null. The title and detail
                        // URL come from the anchor, the update time from span.xing_vb7, and the
                        // newest chapter from the anchor's em text with its square brackets passed
                        // to StringUtil.remove.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(element.ownText("a"))
                                .buildAuthor(null)
                                .buildUpdateTime(element.ownText("span.xing_vb7"))
                                .buildUpdateChapter(StringUtil.remove(element.ownText("a em"), "[", "]"))
                                .buildImgUrl(null)
                                .buildDetailUrl(getIndex() + element.href("a"))
                                .build();
                    }
                });
            }
        };
    }

    @Override
    protected InfoDetailConfig getInfoDetailConfig(ElementNode element) {
        return new InfoDetailConfig() {
            @Override
            protected void addListConfig(List<ListConfig<ChapterInfo>> configList) {
                configList.add(new ListConfig<ChapterInfo>() {
                    @Override
                    protected boolean needSwap(List<ChapterInfo> chapterInfoList) {
                        // Returns true regardless of the list, so the base class is asked to swap
                        // every chapter list from this site.
                        return true;
                    }

                    @Override
                    protected String[] getQuery() {
                        // Chapters are taken only from the li items under the element with id
                        // play_2.
                        return new String[]{"div#play_2 li"};
                    }

                    @Override
                    protected ChapterInfo getData(ElementNode element) {
                        // Chapter titles come from the title attribute of each anchor. The href is
                        // kept exactly as found, with no host added.
                        return new ChapterInfoBuilder().buildTitle(element.title("a")).buildUrl(element.href("a")).build();
                    }
                });
            }

            @Override
            protected void setData(EntityInfo info, ElementNode element) {
                // Checking for null first means a page lacking div.vodinfobox simply gets status
                // 0.
                String intro = element.text("div.vodinfobox");
                // entries of the 伦理片 category get status 2, all others 0
                int status = intro != null && intro.contains("伦理片") ? 2 : 0;
                // The builder wraps the info that is passed in, so the values from the search row
                // are replaced in place. Because :eq(7) is zero-based, the update time is taken
                // from the eighth li inside div.vodBox.
                new EntityInfoBuilder(info).buildSourceId(getSourceId())
                        .buildTitle(element.ownText("div.vodBox h2"))
                        .buildAuthor(null)
                        .buildIntro(element.ownText("div.vodplayinfo"))
                        .buildUpdateTime(element.text("div.vodBox li:eq(7) span"))
                        .buildUpdateStatus(null)
                        .buildImgUrl(element.src("div.vodBox img"))
                        .buildStatus(status)
                        .build();
            }
        };
    }
}
