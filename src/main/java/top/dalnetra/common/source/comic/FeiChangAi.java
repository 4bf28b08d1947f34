/*
 * Scrapes a comic site for the host application by filling in the configuration hooks that
 * BaseComicSource and BaseSource call. Rank and category pages, detail pages and chapter pages are
 * fetched as plain GET requests with one fixed mobile User-Agent string. Search is a form POST
 * whose response is read by key rather than by CSS selector. Relative links from every page are
 * turned into absolute ones by prefixing getIndex(), so the index and the site's root-relative
 * hrefs must agree. isValid() reports false, so the surrounding framework sees this source as
 * invalid.
 */
package top.dalnetra.common.source.comic;

import java.util.Arrays;
import java.util.HashMap;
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
 * Every override below is a hook called by the base class, which owns the fetching and parsing
 * flow; the class keeps no state of its own apart from reading the inherited sourceIndex.
 */
@Deprecated
public class FeiChangAi extends BaseComicSource {

    @Override
    public CSourceEnum getCSourceEnum() {
        return CSourceEnum.FEI_CHANG_AI;
    }

    /**
     * Builds the chapter-page parser; the image list comes from a script variable in the raw page
     * HTML, not from img elements.
     */
    @Override
    protected BaseSource.ContentListConfig getContentListConfig(ElementNode eNode) {
        return new BaseSource.ContentListConfig() {
            @Override
            protected void addUrlList(ElementNode eNode, List<String> urlList, Map<String, Object> param) {
                // Image urls are Base64-encoded and joined with "$qingtiandy$"
                String qTcms_S_m_murl_e = StringUtil.match("qTcms_S_m_murl_e=\"(.*?)\";", eNode.getHtml());
                // The quoted value captured from the qTcms_S_m_murl_e assignment is passed to
                // DecryptUtil.decryptBase64, giving one string that holds every image url of the
                // chapter.
                String data = DecryptUtil.decryptBase64(qTcms_S_m_murl_e);
                // The dollar signs in the delimiter are escaped, as a regular-expression split
                // needs; a decoded value such as "u1$qingtiandy$u2" gives two urls, appended to
                // urlList in page order.
                urlList.addAll(Arrays.asList(StringUtil.split(data, "\\$qingtiandy\\$")));
            }
        };
    }

    /**
     * Chapter pages, detail pages and rank pages all use the same mobile User-Agent, so the site
     * serves its mobile layout, which the selectors below expect.
     */
    @Override
    public Request getContentRequest(String url) {
        return NetUtil.getRequest(url, "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/132.0.0.0 Mobile Safari/537.36");
    }

    @Override
    public Request getDetailRequest(String url) {
        return NetUtil.getRequest(url, "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/132.0.0.0 Mobile Safari/537.36");
    }

    /**
     * The inherited sourceIndex, when set, replaces the built-in root; it is read on every call,
     * so a later change applies to all links built afterwards.
     */
    @Override
    public String getIndex() {
        if (sourceIndex != null) {
            return sourceIndex;
        }
        // The default root has no trailing slash, so joining it with a root-relative href such as
        // "/wanjie/" gives exactly one slash between host and path.
        return "http://shouji.veryim.com";
    }

    /**
     * Builds the detail-page parser: one list config that yields the chapters, plus setData, which
     * fills the entity's metadata.
     */
    @Override
    protected BaseSource.InfoDetailConfig getInfoDetailConfig(ElementNode eNode) {
        return new BaseSource.InfoDetailConfig() {
            @Override
            protected void addListConfig(List<BaseSource.ListConfig<ChapterInfo>> listConfigList) {
                // Each li inside div#list is one candidate chapter; its title is the span text
                // under the link and its url is the index plus the link's href.
                listConfigList.add(new BaseSource.ListConfig<ChapterInfo>() {
                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div#list li"};
                    }

                    @Override
                    protected ChapterInfo getData(ElementNode e) {
                        // The li with class "nnmore" is not a chapter, so null is returned for it
                        // and it yields no ChapterInfo.
                        if ("nnmore".equals(e.attr("li", "class"))) return null;
                        return new ChapterInfoBuilder()
                                .buildTitle(e.ownText("a span"))
                                .buildUrl(getIndex() + e.href("a"))
                                .build();
                    }
                });
            }

            // Fills the passed-in entityInfo in place, rather than creating a new one, from the
            // page's og: meta tags.
            @Override
            protected void setData(EntityInfo entityInfo, ElementNode eNode) {
                // Every field is read from a meta tag's content attribute; a page that lacks a
                // given tag leaves the value that eNode.attr returns for a missing match.
                new EntityInfoBuilder(entityInfo)
                        .buildSourceId(getSourceId())
                        .buildTitle(eNode.attr("meta[property='og:novel:book_name']", "content"))
                        .buildAuthor(eNode.attr("meta[property='og:novel:author']", "content"))
                        .buildIntro(eNode.attr("meta[property='og:description']", "content"))
                        .buildUpdateTime(eNode.attr("meta[property='og:novel:update_time']", "content"))
                        .buildUpdateStatus(eNode.attr("meta[property='og:novel:status']", "content"))
                        .buildImgUrl(eNode.attr("meta[property='og:image']", "content"))
                        .build();
            }
        };
    }

    /**
     * Builds the parser for search results, which getSearchRequest fetches.
     */
    @Override
    protected BaseSource.InfoListConfig getInfoListConfig(ElementNode eNode) {
        return new BaseSource.InfoListConfig() {
            @Override
            protected void addListConfig(List<BaseSource.ListConfig<EntityInfo>> listConfigList) {
                listConfigList.add(new BaseSource.ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        // The query is the key "data" rather than a CSS selector, and the fields
                        // below are read with getString by name, matching the structured search
                        // response instead of HTML.
                        return new String[]{"data"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode e) {
                        // Search entries carry no cover, so the image url is set to null; the
                        // detail url is the index joined to the entry's "url" field.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(e.getString("name"))
                                .buildAuthor(e.getString("authors"))
                                .buildUpdateTime(e.getString("last_updatetime"))
                                .buildUpdateChapter(e.getString("last_update_chapter_name"))
                                .buildImgUrl(null)
                                .buildDetailUrl(getIndex() + e.getString("url"))
                                .build();
                    }
                });
            }
        };
    }

    /**
     * Builds the parser for a rank or category page reached through a link from getRankMapConfig.
     */
    @Override
    protected BaseSource.InfoListConfig getRankListConfig(ElementNode eNode) {
        return new BaseSource.InfoListConfig() {
            @Override
            protected void addListConfig(List<BaseSource.ListConfig<EntityInfo>> listConfigList) {
                listConfigList.add(new BaseSource.ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        // Each li of ul#listbody is one comic; the text of span.info is stored as
                        // the latest chapter.
                        return new String[]{"ul#listbody li"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode e) {
                        // These list items show no author or update time, so both are set to null
                        // and the detail page supplies them later.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(e.ownText("a.txtA"))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(e.ownText("span.info"))
                                .buildImgUrl(e.src("img"))
                                .buildDetailUrl(getIndex() + e.href("a"))
                                .build();
                    }
                });
            }
        };
    }

    /**
     * The category menu comes from a fixed HTML snippet held here, not from a fetched page, so
     * adding or removing a category means editing that string.
     */
    @Override
    protected BaseSource.RankMapConfig getRankMapConfig() {
        return new BaseSource.RankMapConfig() {
            @Override
            protected String getHtml() {
                // Each li holds one link whose href is a root-relative category path and whose
                // text is the label shown to the user.
                return "<ul><li class=\"am-thumbnail a1\"><a href=\"/wanjie/\">完结</a></li><li class=\"am-thumbnail a1\"><a href=\"/lianzai/\">连载中</a></li><li class=\"am-thumbnail a1\"><a href=\"/rihan/\">日韩</a></li><li class=\"am-thumbnail a1\"><a href=\"/neidi/\">内地</a></li><li class=\"am-thumbnail a1\"><a href=\"/gangntai/\">港台</a></li><li class=\"am-thumbnail a1\"><a href=\"/oumei/\">欧美</a></li><li class=\"am-thumbnail a1\"><a href=\"/qita/\">其他</a></li><li class=\"am-thumbnail a1\"><a href=\"/shaonianqu/\">少年</a></li><li class=\"am-thumbnail a1\"><a href=\"/shaonvqu/\">少女</a></li><li class=\"am-thumbnail a1\"><a href=\"/qingnian/\">青年</a></li><li class=\"am-thumbnail a1\"><a href=\"/shaoer/\">少儿</a></li><li class=\"am-thumbnail a1\"><a href=\"/rexue/\">热血</a></li><li class=\"am-thumbnail a1\"><a href=\"/gedou/\">格斗</a></li><li class=\"am-thumbnail a1\"><a href=\"/kehuan/\">科幻</a></li><li class=\"am-thumbnail a1\"><a href=\"/jingji/\">竞技</a></li><li class=\"am-thumbnail a1\"><a href=\"/gaoxiao/\">搞笑</a></li><li class=\"am-thumbnail a1\"><a href=\"/tuili/\">推理</a></li><li class=\"am-thumbnail a1\"><a href=\"/kongbu/\">恐怖</a></li><li class=\"am-thumbnail a1\"><a href=\"/danmei/\">耽美</a></li><li class=\"am-thumbnail a1\"><a href=\"/shaonv/\">少女</a></li><li class=\"am-thumbnail a1\"><a href=\"/lianai/\">恋爱</a></li><li class=\"am-thumbnail a1\"><a href=\"/shenghuo/\">生活</a></li><li class=\"am-thumbnail a1\"><a href=\"/zhanzheng/\">战争</a></li><li class=\"am-thumbnail a1\"><a href=\"/gushi/\">故事</a></li><li class=\"am-thumbnail a1\"><a href=\"/maoxian/\">冒险</a></li><li class=\"am-thumbnail a1\"><a href=\"/mohuan/\">魔幻</a></li><li class=\"am-thumbnail a1\"><a href=\"/xuanhuan/\">玄幻</a></li><li class=\"am-thumbnail a1\"><a href=\"/xiaoyuan/\">校园</a></li><li class=\"am-thumbnail a1\"><a href=\"/xuanyi/\">悬疑</a></li><li class=\"am-thumbnail a1\"><a href=\"/mengxi/\">萌系</a></li><li class=\"am-thumbnail a1\"><a href=\"/chuanyue/\">穿越</a></li><li class=\"am-thumbnail a1\"><a href=\"/hougong/\">后宫</a></li><li class=\"am-thumbnail a1\"><a href=\"/dushi/\">都市</a></li><li class=\"am-thumbnail a1\"><a href=\"/wuxia/\">武侠</a></li><li class=\"am-thumbnail a1\"><a href=\"/lishi/\">历史</a></li><li class=\"am-thumbnail a1\"><a href=\"/tongren/\">同人</a></li><li class=\"am-thumbnail a1\"><a href=\"/lizhi/\">励志</a></li><li class=\"am-thumbnail a1\"><a href=\"/baihe/\">百合</a></li><li class=\"am-thumbnail a1\"><a href=\"/zhiyu/\">治愈</a></li><li class=\"am-thumbnail a1\"><a href=\"/jijia/\">机甲</a></li><li class=\"am-thumbnail a1\"><a href=\"/chunai/\">纯爱</a></li><li class=\"am-thumbnail a1\"><a href=\"/meishi/\">美食</a></li><li class=\"am-thumbnail a1\"><a href=\"/xuexing/\">雪腥</a></li><li class=\"am-thumbnail a1\"><a href=\"/jiangshi/\">僵尸</a></li><li class=\"am-thumbnail a1\"><a href=\"/egao/\">噩搞</a></li><li class=\"am-thumbnail a1\"><a href=\"/nuexin/\">虐心</a></li><li class=\"am-thumbnail a1\"><a href=\"/dongzuo/\">动作</a></li><li class=\"am-thumbnail a1\"><a href=\"/jingxian/\">惊险</a></li><li class=\"am-thumbnail a1\"><a href=\"/weimei/\">唯美</a></li><li class=\"am-thumbnail a1\"><a href=\"/zhenhan/\">震撼</a></li><li class=\"am-thumbnail a1\"><a href=\"/fuchou/\">复仇</a></li><li class=\"am-thumbnail a1\"><a href=\"/zhentan/\">侦探</a></li><li class=\"am-thumbnail a1\"><a href=\"/naodong/\">脑洞</a></li><li class=\"am-thumbnail a1\"><a href=\"/qihuan/\">奇幻</a></li><li class=\"am-thumbnail a1\"><a href=\"/gongdou/\">宫斗</a></li><li class=\"am-thumbnail a1\"><a href=\"/baoxiao/\">爆笑</a></li><li class=\"am-thumbnail a1\"><a href=\"/yundong/\">运动</a></li><li class=\"am-thumbnail a1\"><a href=\"/qingchun/\">青春</a></li><li class=\"am-thumbnail a1\"><a href=\"/lingyi/\">灵异</a></li><li class=\"am-thumbnail a1\"><a href=\"/gufeng/\">古风</a></li><li class=\"am-thumbnail a1\"><a href=\"/quanmou/\">权谋</a></li><li class=\"am-thumbnail a1\"><a href=\"/jiecao/\">节懆</a></li><li class=\"am-thumbnail a1\"><a href=\"/mingxing/\">明星</a></li><li class=\"am-thumbnail a1\"><a href=\"/anhei/\">暗黑</a></li><li class=\"am-thumbnail a1\"><a href=\"/shehui/\">社会</a></li><li class=\"am-thumbnail a1\"><a href=\"/langman/\">浪漫</a></li><li class=\"am-thumbnail a1\"><a href=\"/lanmu/\">栏目</a></li><li class=\"am-thumbnail a1\"><a href=\"/xianxia/\">仙侠</a></li><li class=\"am-thumbnail a1\"><a href=\"/chongwu/\">宠物</a></li><li class=\"am-thumbnail a1\"><a href=\"/luoli/\">萝莉</a></li><li class=\"am-thumbnail a1\"><a href=\"/youxi/\">游戏</a></li><li class=\"am-thumbnail a1\"><a href=\"/xiuzhen/\">修真</a></li><li class=\"am-thumbnail a1\"><a href=\"/bazong/\">霸总</a></li><li class=\"am-thumbnail a1\"><a href=\"/mangai/\">漫改</a></li><li class=\"am-thumbnail a1\"><a href=\"/xixue/\">吸血</a></li><li class=\"am-thumbnail a1\"><a href=\"/yujie/\">御姐</a></li><li class=\"am-thumbnail a1\"><a href=\"/xiee/\">邪恶</a></li><li class=\"am-thumbnail a1\"><a href=\"/tiyu/\">体育</a></li><li class=\"am-thumbnail a1\"><a href=\"/caihong/\">彩虹</a></li><li class=\"am-thumbnail a1\"><a href=\"/jiakong/\">架空</a></li><li class=\"am-thumbnail a1\"><a href=\"/qingxiaoshuo/\">轻小说</a></li><li class=\"am-thumbnail a1\"><a href=\"/wenzuo/\">温馨</a></li><li class=\"am-thumbnail a1\"><a href=\"/duanzi/\">段子</a></li><li class=\"am-thumbnail a1\"><a href=\"/zhichang/\">职场</a></li><li class=\"am-thumbnail a1\"><a href=\"/zhaixi/\">宅系</a></li><li class=\"am-thumbnail a1\"><a href=\"/juqing/\">剧情</a></li><li class=\"am-thumbnail a1\"><a href=\"/fuhei/\">腹黑</a></li><li class=\"am-thumbnail a1\"><a href=\"/lieqi/\">猎奇</a></li><li class=\"am-thumbnail a1\"><a href=\"/mofa/\">魔法</a></li><li class=\"am-thumbnail a1\"><a href=\"/qiangzuo/\">蔷薇</a></li><li class=\"am-thumbnail a1\"><a href=\"/sige/\">四格</a></li><li class=\"am-thumbnail a1\"><a href=\"/yinwu/\">音舞</a></li><li class=\"am-thumbnail a1\"><a href=\"/weiniang/\">伪娘</a></li><li class=\"am-thumbnail a1\"><a href=\"/qita/\">其他</a></li><li class=\"am-thumbnail a1\"><a href=\"/buka/\">布卡</a></li><li class=\"am-thumbnail a1\"><a href=\"/qingnian/\">青年</a></li><li class=\"am-thumbnail a1\"><a href=\"/yanyi/\">颜艺</a></li><li class=\"am-thumbnail a1\"><a href=\"/xiuji/\">秀吉</a></li><li class=\"am-thumbnail a1\"><a href=\"/hunyin/\">婚姻</a></li><li class=\"am-thumbnail a1\"><a href=\"/jiating/\">家庭</a></li><li class=\"am-thumbnail a1\"><a href=\"/keji/\">科技</a></li><li class=\"am-thumbnail a1\"><a href=\"/zhuansheng/\">转生</a></li><li class=\"am-thumbnail a1\"><a href=\"/wuwu/\">呜呜</a></li></ul>";
            }

            @Override
            protected String getCssQuery() {
                // Each a element in the snippet becomes one rank entry; getTitle and getUrl then
                // read from that element.
                return "a";
            }

            @Override
            protected String getTitle(ElementNode eNode) {
                // The entry's label is the link's own text, for example 完结 for the first item.
                return eNode.ownText("a");
            }

            @Override
            protected String getUrl(ElementNode eNode) {
                // For the first item this gives the index followed by "/wanjie/", which is then
                // requested through getRankRequest.
                return getIndex() + eNode.href("a");
            }
        };
    }

    @Override
    public Request getRankRequest(String url) {
        return NetUtil.getRequest(url, "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/132.0.0.0 Mobile Safari/537.36");
    }

    /**
     * Builds the search call as a form POST rather than a GET carrying the keyword.
     */
    @Override
    public Request getSearchRequest(String keyword) {
        // The form carries two fields: a fixed action name and the user's keyword under "key".
        Map<String, String> body = new HashMap<>();
        body.put("action", "GetWapSear1");
        body.put("key", keyword);
        // The same mobile User-Agent as the GET requests is set here through an explicit header
        // map, since postRequest takes headers as a map.
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/132.0.0.0 Mobile Safari/537.36");
        // The endpoint is fixed and does not go through getIndex(), so setting sourceIndex does
        // not move searches; the final argument to postRequest is passed as null.
        return NetUtil.postRequest("http://wap.veryim.com/statics/qingtiancms.ashx", headers, body, null);
    }

    @Override
    public boolean isValid() {
        // Hard-coded false, whatever the state of the site or of sourceIndex.
        return false;
    }
}
