/*
 * Adapts one comic website to the shared BaseComicSource framework by supplying the selectors, URL
 * building and decoding steps that the base class calls. Search builds a GET request to the site's
 * search path. Listing pages yield EntityInfo entries from list items, and detail pages yield
 * metadata plus a chapter list. Chapter pages yield image URLs read from an encrypted script
 * parameter. Every relative href is made absolute by prefixing getIndex(), so all of these configs
 * depend on that method, which prefers a set sourceIndex over the built-in default. The rank map
 * comes from a hard-coded HTML snippet of tag links rather than a fetched page.
 */
package top.dalnetra.common.source.comic;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import top.dalnetra.common.en.CSourceEnum;
import top.dalnetra.common.model.BaseSource;
import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.builder.ChapterInfoBuilder;
import top.dalnetra.common.model.builder.EntityInfoBuilder;
import top.dalnetra.common.model.comic.BaseComicSource;
import top.dalnetra.common.starter.ElementNode;
import top.dalnetra.common.util.DecryptUtil;
import top.dalnetra.common.util.NetUtil;
import top.dalnetra.common.util.StringUtil;

/**
 * 爱国漫
 */
public class AiGuoMan extends BaseComicSource {

    @Override
    public CSourceEnum getCSourceEnum() {
        return CSourceEnum.AI_GUO_MAN;
    }

    @Override
    protected BaseSource.ContentListConfig getContentListConfig(ElementNode root) {
        return new BaseSource.ContentListConfig() {
            @Override
            protected void addUrlList(ElementNode root, List<String> urlList, Map<String, Object> temp) {
                // Works on the raw HTML of the whole chapter page, because the image list sits in
                // a script variable rather than in markup. This method's root parameter shadows
                // the outer root of getContentListConfig.
                String scriptHtml = root.getHtml();
                // Pulls out the single-quoted value assigned to params. A payload shorter than 16
                // characters would make the substring below throw StringIndexOutOfBoundsException.
                String params = StringUtil.match("params = '(.*?)';", scriptHtml);
                // the first 16 characters of the payload serve as the IV
                String key = params.substring(0, 16);
                // Passes the full payload, the fixed key literal and the 16-character prefix to
                // DecryptUtil.decryptAES. The result is only scanned with regexes below and is
                // never parsed as JSON.
                String json = DecryptUtil.decryptAES(params, "9S8$vJnU2ANeSRoF", key);
                // Captures the text between the brackets of the images array. The lazy group stops
                // at the first closing bracket, so the array must not contain a nested ].
                String listStr = StringUtil.match("\"images\":\\[(.*?)\\]", json);
                String splitStr = ",";
                // Worked example: a capture of "a\/1.jpg","b\/2.jpg" loses its quotes and
                // backslashes and becomes a/1.jpg,b/2.jpg, which the split below turns into two
                // entries.
                listStr = StringUtil.remove(listStr, "\"", "\\");
                String[] urls = StringUtil.split(listStr, splitStr);
                // Each split piece becomes one image URL, in the order it had in the array. addAll
                // appends, so any URLs already in urlList stay ahead of these.
                urlList.addAll(Arrays.asList(urls));
            }
        };
    }

    @Override
    public String getIndex() {
        // A non-null sourceIndex replaces the default host everywhere, because every absolute URL
        // in this class is built from getIndex().
        if (sourceIndex != null) {
            return sourceIndex;
        }
        // The default root has no trailing slash, and the scraped hrefs are concatenated directly
        // after it, so they need a leading slash to form host plus path.
        return "https://www.guoman.net";
    }

    @Override
    protected BaseSource.InfoDetailConfig getInfoDetailConfig(ElementNode root) {
        return new BaseSource.InfoDetailConfig() {
            @Override
            protected void addListConfig(List<BaseSource.ListConfig<ChapterInfo>> list) {
                // Chapter links are read from the chapterlistload container, and each matched
                // anchor becomes one ChapterInfo.
                list.add(new BaseSource.ListConfig<ChapterInfo>() {
                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div#chapterlistload a"};
                    }

                    @Override
                    protected ChapterInfo getData(ElementNode node) {
                        // The title is the anchor's own text, and the relative href is made
                        // absolute with getIndex().
                        return new ChapterInfoBuilder()
                                .buildTitle(node.ownText("a"))
                                .buildUrl(AiGuoMan.this.getIndex() + node.href("a"))
                                .build();
                    }

                    // Returns true whatever the list holds, so the base class's swap step is
                    // requested for every chapter list this source produces.
                    @Override
                    protected boolean needSwap(List<ChapterInfo> list) {
                        return true;
                    }
                });
            }

            @Override
            protected void setData(EntityInfo info, ElementNode root) {
                // Fills the EntityInfo passed in rather than creating a new one, so the result
                // reaches the caller through that object. Update status is passed as null.
                new EntityInfoBuilder(info)
                        .buildSourceId(AiGuoMan.this.getSourceId())
                        .buildTitle(root.ownText("p.detail-info-title"))
                        .buildAuthor(root.ownText("p.detail-info-tip a"))
                        .buildIntro(root.ownText("p.detail-info-content"))
                        .buildUpdateTime(root.ownText(""))
                        .buildUpdateStatus(null)
                        .buildImgUrl(root.src("img.detail-info-cover"))
                        .build();
            }
        };
    }

    @Override
    protected BaseSource.InfoListConfig getInfoListConfig(ElementNode root) {
        return new BaseSource.InfoListConfig() {
            @Override
            protected void addListConfig(List<BaseSource.ListConfig<EntityInfo>> list) {
                list.add(new BaseSource.ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        return new String[]{"ul.mh-list li"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        // Each ul.mh-list li item becomes one EntityInfo of the class that
                        // getInfoClass() returns. Author and update time are set to null, and the
                        // latest chapter label comes from p.chapter a. The detail URL is the index
                        // plus the item's anchor href.
                        return new EntityInfoBuilder(AiGuoMan.this.getInfoClass())
                                .buildSourceId(AiGuoMan.this.getSourceId())
                                .buildTitle(node.ownText("h2.title a"))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(node.ownText("p.chapter a"))
                                .buildImgUrl(node.src("img"))
                                .buildDetailUrl(AiGuoMan.this.getIndex() + node.href("a"))
                                .build();
                    }
                });
            }
        };
    }

    @Override
    protected BaseSource.RankMapConfig getRankMapConfig() {
        return new BaseSource.RankMapConfig() {
            @Override
            protected String getCssQuery() {
                // Uses a as the query, so every anchor in the snippet below is selected and
                // treated as one rank entry.
                return "a";
            }

            @Override
            protected String getHtml() {
                // Holds a fixed list of tag links numbered consecutively from 2569 to 2648. To add
                // a tag, append another anchor with a relative /category/tags/ href so that getUrl
                // can prefix it.
                return "<a href=\"/category/tags/2569\"class=\"\">奇幻</a>" +
                        "<a href=\"/category/tags/2570\"class=\"\">搞笑</a>" +
                        "<a href=\"/category/tags/2571\"class=\"\">都市</a>" +
                        "<a href=\"/category/tags/2572\"class=\"\">热血</a>" +
                        "<a href=\"/category/tags/2573\"class=\"\">穿越</a>" +
                        "<a href=\"/category/tags/2574\"class=\"\">纯爱</a>" +
                        "<a href=\"/category/tags/2575\"class=\"\">机甲</a>" +
                        "<a href=\"/category/tags/2576\"class=\"\">竞技</a>" +
                        "<a href=\"/category/tags/2577\"class=\"\">病娇</a>" +
                        "<a href=\"/category/tags/2578\"class=\"\">腹黑</a>" +
                        "<a href=\"/category/tags/2579\"class=\"\">疯批</a>" +
                        "<a href=\"/category/tags/2580\"class=\"\">颜控</a>" +
                        "<a href=\"/category/tags/2581\"class=\"\">反差萌</a>" +
                        "<a href=\"/category/tags/2582\"class=\"\">反派</a>" +
                        "<a href=\"/category/tags/2583\"class=\"\">编剧</a>" +
                        "<a href=\"/category/tags/2584\"class=\"\">双女主</a>" +
                        "<a href=\"/category/tags/2585\"class=\"\">玄幻</a>" +
                        "<a href=\"/category/tags/2586\"class=\"\">修仙</a>" +
                        "<a href=\"/category/tags/2587\"class=\"\">校园</a>" +
                        "<a href=\"/category/tags/2588\"class=\"\">治愈</a>" +
                        "<a href=\"/category/tags/2589\"class=\"\">科幻</a>" +
                        "<a href=\"/category/tags/2590\"class=\"\">美少女</a>" +
                        "<a href=\"/category/tags/2591\"class=\"\">冒险</a>" +
                        "<a href=\"/category/tags/2592\"class=\"\">战斗</a>" +
                        "<a href=\"/category/tags/2593\"class=\"\">古风</a>" +
                        "<a href=\"/category/tags/2594\"class=\"\">复仇</a>" +
                        "<a href=\"/category/tags/2595\"class=\"\">修真</a>" +
                        "<a href=\"/category/tags/2596\"class=\"\">少年</a>" +
                        "<a href=\"/category/tags/2597\"class=\"\">系统</a>" +
                        "<a href=\"/category/tags/2598\"class=\"\">大女主</a>" +
                        "<a href=\"/category/tags/2599\"class=\"\">动作</a>" +
                        "<a href=\"/category/tags/2600\"class=\"\">悬疑</a>" +
                        "<a href=\"/category/tags/2601\"class=\"\">武侠</a>" +
                        "<a href=\"/category/tags/2602\"class=\"\">宫斗</a>" +
                        "<a href=\"/category/tags/2603\"class=\"\">励志</a>" +
                        "<a href=\"/category/tags/2604\"class=\"\">撒糖</a>" +
                        "<a href=\"/category/tags/2605\"class=\"\">秀吉</a>" +
                        "<a href=\"/category/tags/2606\"class=\"\">狗血</a>" +
                        "<a href=\"/category/tags/2607\"class=\"\">娱乐圈</a>" +
                        "<a href=\"/category/tags/2608\"class=\"\">影帝</a>" +
                        "<a href=\"/category/tags/2609\"class=\"\">占有欲</a>" +
                        "<a href=\"/category/tags/2610\"class=\"\">古灵精怪</a>" +
                        "<a href=\"/category/tags/2611\"class=\"\">大小姐</a>" +
                        "<a href=\"/category/tags/2612\"class=\"\">少女</a>" +
                        "<a href=\"/category/tags/2613\"class=\"\">爱情</a>" +
                        "<a href=\"/category/tags/2614\"class=\"\">欢乐向</a>" +
                        "<a href=\"/category/tags/2615\"class=\"\">重生</a>" +
                        "<a href=\"/category/tags/2616\"class=\"\">异能</a>" +
                        "<a href=\"/category/tags/2617\"class=\"\">恋爱</a>" +
                        "<a href=\"/category/tags/2618\"class=\"\">同人</a>" +
                        "<a href=\"/category/tags/2619\"class=\"\">生活</a>" +
                        "<a href=\"/category/tags/2620\"class=\"\">恐怖</a>" +
                        "<a href=\"/category/tags/2621\"class=\"\">非人类</a>" +
                        "<a href=\"/category/tags/2622\"class=\"\">日常</a>" +
                        "<a href=\"/category/tags/2623\"class=\"\">其它</a>" +
                        "<a href=\"/category/tags/2624\"class=\"\">泛爱</a>" +
                        "<a href=\"/category/tags/2625\"class=\"\">格斗</a>" +
                        "<a href=\"/category/tags/2626\"class=\"\">日漫</a>" +
                        "<a href=\"/category/tags/2627\"class=\"\">异世界</a>" +
                        "<a href=\"/category/tags/2628\"class=\"\">历史</a>" +
                        "<a href=\"/category/tags/2629\"class=\"\">江湖</a>" +
                        "<a href=\"/category/tags/2630\"class=\"\">古代</a>" +
                        "<a href=\"/category/tags/2631\"class=\"\">魔幻</a>" +
                        "<a href=\"/category/tags/2632\"class=\"\">萌系</a>" +
                        "<a href=\"/category/tags/2633\"class=\"\">耽美</a>" +
                        "<a href=\"/category/tags/2634\"class=\"\">剧情</a>" +
                        "<a href=\"/category/tags/2635\"class=\"\">学生</a>" +
                        "<a href=\"/category/tags/2636\"class=\"\">龙傲天</a>" +
                        "<a href=\"/category/tags/2637\"class=\"\">姐姐</a>" +
                        "<a href=\"/category/tags/2638\"class=\"\">打工人</a>" +
                        "<a href=\"/category/tags/2639\"class=\"\">装逼</a>" +
                        "<a href=\"/category/tags/2640\"class=\"\">爽</a>" +
                        "<a href=\"/category/tags/2641\"class=\"\">欧风</a>" +
                        "<a href=\"/category/tags/2642\"class=\"\">宫廷</a>" +
                        "<a href=\"/category/tags/2643\"class=\"\">长条</a>" +
                        "<a href=\"/category/tags/2644\"class=\"\">轻小说</a>" +
                        "<a href=\"/category/tags/2645\"class=\"\">无节操</a>" +
                        "<a href=\"/category/tags/2646\"class=\"\">扮猪吃虎</a>" +
                        "<a href=\"/category/tags/2647\"class=\"\">纨绔</a>" +
                        "<a href=\"/category/tags/2648\"class=\"\">架空</a>";
            }

            @Override
            protected String getTitle(ElementNode node) {
                // Takes the tag label shown between the anchor tags as the rank entry's title.
                return node.ownText("a");
            }

            @Override
            protected String getUrl(ElementNode node) {
                // Worked example: with sourceIndex null, the first anchor's href
                // /category/tags/2569 is appended to the default host, giving that host followed
                // by the path.
                return AiGuoMan.this.getIndex() + node.href("a");
            }
        };
    }

    @Override
    public Request getSearchRequest(String keyword) {
        // The keyword is inserted into the query string encoded, so any keyword is safe in the URL.
        String url = String.format("%s/search?key=%s", getIndex(), NetUtil.encode(keyword));
        // Builds the request with NetUtil.getRequest from the finished URL. For the keyword "x y",
        // the URL is the index, then /search?key=, then the NetUtil.encode form of "x y".
        return NetUtil.getRequest(url);
    }
}
