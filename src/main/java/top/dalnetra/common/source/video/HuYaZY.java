/*
 * Adapts one video site to the shared BaseVideoSource scraping flow by supplying its host, a fixed
 * category menu, a search request and the CSS selectors used to read search rows, detail pages and
 * play lists. getIndex() is the common base for every absolute URL built here, so setting
 * sourceIndex moves the rank links, search requests and detail URLs to another host together.
 * Search rows become EntityInfo objects carrying a detail URL. The detail page then fills that
 * same info and yields the chapter list. For content requests the url parameter is saved into the
 * variable map, and the content list config reads it back as the single playable URL.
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

public class HuYaZY extends BaseVideoSource {

    @Override
    public String getIndex() {
        // sourceIndex takes priority when it is set; the built-in host is only the fallback, so no
        // URL below is built from a hard-coded host.
        return sourceIndex == null ? "https://huyazy.com" : sourceIndex;
    }

    @Override
    public VSourceEnum getVSourceEnum() {
        return VSourceEnum.HU_YA_ZY;
    }

    @Override
    protected RankMapConfig getRankMapConfig() {
        // The rank menu is not fetched from the site: it is parsed from the fixed HTML below, so
        // adding or dropping a category means editing that string.
        return new RankMapConfig() {

            @Override
            protected String getHtml() {
                // Every href is root-relative and holds a %d placeholder in its page segment. The
                // hover attributes and the nested div elements do not affect which links are
                // picked up, because getCssQuery selects every anchor, top-level menu items and
                // sub-category items alike.
                return "<ul id=\"sddm\"><li><a href=\"/index.php/index/index/page/%d.html?ac=detail\">最近更新</a>" +
                        "</li><li><a href=\"/index.php/vod/type/id/1/page/%d.html?ac=detail\"onmouseover=\"mopen" +
                        "('m1')\"onmouseout=\"mclosetime()\">电视剧</a><div id=\"m1\"onmouseover=\"mcancelcloseti" +
                        "me()\"onmouseout=\"mclosetime()\"><a href=\"/index.php/vod/type/id/6/page/%d.html?ac=det" +
                        "ail\">日剧</a><a href=\"/index.php/vod/type/id/7/page/%d.html?ac=detail\">马泰剧</a><a hr" +
                        "ef=\"/index.php/vod/type/id/20/page/%d.html?ac=detail\">内地剧</a><a href=\"/index.php/vod" +
                        "/type/id/3/page/%d.html?ac=detail\">欧美剧</a><a href=\"/index.php/vod/type/id/4/page/%d." +
                        "html?ac=detail\">香港剧</a><a href=\"/index.php/vod/type/id/5/page/%d.html?ac=detail\">韩剧</a>" +
                        "<a href=\"/index.php/vod/type/id/28/page/%d.html?ac=detail\">台湾剧</a></div></li><li><a hr" +
                        "ef=\"/index.php/vod/type/id/2/page/%d.html?ac=detail\"onmouseover=\"mopen('m2')\"onmouseo" +
                        "ut=\"mclosetime()\">电影</a><div id=\"m2\"onmouseover=\"mcancelclosetime()\"onmouseout=\"m" +
                        "closetime()\"><a href=\"/index.php/vod/type/id/13/page/%d.html?ac=detail\">恐怖片</a><a hre" +
                        "f=\"/index.php/vod/type/id/23/page/%d.html?ac=detail\">动画片</a><a href=\"/index.php/vod/ty" +
                        "pe/id/14/page/%d.html?ac=detail\">剧情片</a><a href=\"/index.php/vod/type/id/15/page/%d.htm" +
                        "l?ac=detail\">战争片</a><a href=\"/index.php/vod/type/id/9/page/%d.html?ac=detail\">动作片" +
                        "</a><a href=\"/index.php/vod/type/id/16/page/%d.html?ac=detail\">记录片</a><a href=\"/index.p" +
                        "hp/vod/type/id/10/page/%d.html?ac=detail\">爱情片</a><a href=\"/index.php/vod/type/id/11/pag" +
                        "e/%d.html?ac=detail\">喜剧片</a><a href=\"/index.php/vod/type/id/12/page/%d.html?ac=detail\"" +
                        ">科幻片</a></div></li><li><a href=\"/index.php/vod/type/id/17/page/%d.html?ac=detail\"onmou" +
                        "seover=\"mopen('m3')\"onmouseout=\"mclosetime()\">动漫</a><div id=\"m3\"onmouseover=\"mcance" +
                        "lclosetime()\"onmouseout=\"mclosetime()\"><a href=\"/index.php/vod/type/id/24/page/%d.html?" +
                        "ac=detail\">中国动漫</a><a href=\"/index.php/vod/type/id/25/page/%d.html?ac=detail\">日本动漫</a" +
                        "><a href=\"/index.php/vod/type/id/26/page/%d.html?ac=detail\">欧美动漫</a></div></li><li><a hr" +
                        "ef=\"/index.php/vod/type/id/27/page/%d.html?ac=detail\"onmouseover=\"mopen('m4')\"onmous" +
                        "eout=\"mclosetime()\">综艺</a><div id=\"m4\"onmouseover=\"mcancelclosetime()\"onmouseout=\"" +
                        "mclosetime()\"></div></li><li><a href=\"/index.php/vod/type/id/30/page/%d.html?ac=detail\"o" +
                        "nmouseover=\"mopen('m5')\"onmouseout=\"mclosetime()\">短剧</a><div id=\"m5\"onmouseover=\"mcan" +
                        "celclosetime()\"onmouseout=\"mclosetime()\"></div></li><li><a href=\"/index.php/vod/type/id/2" +
                        "9/page/%d.html?ac=detail\"onmouseover=\"mopen('m7')\"onmouseout=\"mclosetime()\">体育赛事</a><di" +
                        "v id=\"m7\"onmouseover=\"mcancelclosetime()\"onmouseout=\"mclosetime()\"style=\"visibility: h" +
                        "idden;\"></div></li></ul>";

            }

            @Override
            protected String getCssQuery() {
                // Matching plain "a" picks up each anchor in the fragment, about two dozen
                // entries, including parent categories such as the TV and movie menus.
                return "a";
            }

            @Override
            protected String getTitle(ElementNode element) {
                return element.ownText("a");
            }

            @Override
            protected String getUrl(ElementNode element) {
                // The href is root-relative, so it is joined directly onto getIndex(); the host
                // value therefore must not end with a slash, or the URL gets a double slash.
                return getIndex() + element.href("a");
            }
        };
    }

    /**
     * searchName is placed into the query string encoded.
     */
    @Override
    public Request getSearchRequest(String searchName) {
        // Only the wd parameter carries the keyword, and the request is a plain GET built from the
        // current host.
        return NetUtil.getRequest(String.format("%s/index.php/vod/search.html?wd=%s", getIndex(), NetUtil.encode(searchName)));
    }

    @Override
    public Request buildRequest(String url, String type, Map<String, Object> params, Map<String, Object> variables) {
        // Only the "content" request type is affected; the url value from params is stored under
        // the "url" key, which addUrlList below reads back, and the base class still builds the
        // actual request.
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
                // No selector is applied to the page: the content list is exactly the one URL
                // stored during buildRequest. If params had no "url", a null entry is added.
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
                        // Each ul inside div.xing_vb is taken as one result row, so the element
                        // passed to getData is scoped to that row.
                        return new String[]{"div.xing_vb ul"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode element) {
                        // Author and image are set to null because a row carries neither. The
                        // title and detail link come from the row's anchor, the update time from
                        // span.xing_vb7, and the latest chapter from the em inside the anchor with
                        // its square brackets passed to StringUtil.remove.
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
                        // Answers true for every list, whatever its contents, so the base class's
                        // swap step is requested for each play list on this site.
                        return true;
                    }

                    @Override
                    protected String[] getQuery() {
                        // Only the list inside the element with id play_2 is read; other play_N
                        // blocks on the detail page are ignored.
                        return new String[]{"div#play_2 li"};
                    }

                    @Override
                    protected ChapterInfo getData(ElementNode element) {
                        // The chapter title comes from the anchor's title attribute rather than
                        // its text. The href is used as it stands, without getIndex() prepended,
                        // unlike the detail URL above.
                        return new ChapterInfoBuilder().buildTitle(element.title("a")).buildUrl(element.href("a")).build();
                    }
                });
            }

            @Override
            protected void setData(EntityInfo info, ElementNode element) {
                // The null check keeps a page without div.vodinfobox at status 0 instead of
                // failing on contains.
                String intro = element.text("div.vodinfobox");
                // entries of the 伦理片 category get status 2, all others 0
                int status = intro != null && intro.contains("伦理片") ? 2 : 0;
                // This builder wraps the existing info passed in, so the search-row values are
                // overwritten field by field. The :eq(7) index is zero-based, so the update time
                // is read from the span in the eighth li of div.vodBox.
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
