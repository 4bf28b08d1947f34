/*
 * Adapts one video site to the BaseVideoSource scraping framework by supplying CSS selectors and
 * field mappings for each kind of page. Each config getter returns an anonymous config whose hooks
 * the base class calls with parsed page nodes. The listing config maps "div.lpic li" items to
 * entities, and the detail config fills a given EntityInfo and reads chapters from "div.movurl
 * li". The content config takes the play URL, and the rank config parses a built-in HTML fragment
 * of category links. Detail, chapter and rank links join root-relative hrefs to getIndex(), so
 * they all follow its choice of site root.
 */
package top.dalnetra.common.source.video;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

import top.dalnetra.common.en.VSourceEnum;
import top.dalnetra.common.model.BaseSource;
import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.builder.ChapterInfoBuilder;
import top.dalnetra.common.model.builder.EntityInfoBuilder;
import top.dalnetra.common.model.video.BaseVideoSource;
import top.dalnetra.common.starter.ElementNode;
import top.dalnetra.common.util.NetUtil;
import top.dalnetra.common.util.StringUtil;

public class YingHua3 extends BaseVideoSource {

    @Override
    protected BaseSource.ContentListConfig getContentListConfig(ElementNode elementNode) {
        return new BaseSource.ContentListConfig() {
            @Override
            protected void addUrlList(ElementNode elementNode, List<String> urlList, Map<String, Object> data) {
                // The play URL is the part of data-vid before the first '$'
                urlList.add(StringUtil.split(elementNode.attr("div#playbox", "data-vid"), "\\$")[0]);
            }
        };
    }

    @Override
    public String getIndex() {
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "http://www.iyinghua.com";
    }

    @Override
    protected BaseSource.InfoDetailConfig getInfoDetailConfig(ElementNode elementNode) {
        return new BaseSource.InfoDetailConfig() {

            @Override
            protected void addListConfig(List<BaseSource.ListConfig<ChapterInfo>> list) {
                // A single chapter list is registered: getQuery selects every "li" under
                // "div.movurl", and getData is called once per match.
                list.add(new BaseSource.ListConfig<ChapterInfo>() {

                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div.movurl li"};
                    }

                    @Override
                    protected ChapterInfo getData(ElementNode elementNode) {
                        // The title is the anchor's own text and the URL is the site root plus the
                        // anchor's href, so episodes keep the page's order.
                        return new ChapterInfoBuilder()
                                .buildTitle(elementNode.ownText("a"))
                                .buildUrl(YingHua3.this.getIndex() + elementNode.href("a"))
                                .build();
                    }
                });
            }

            @Override
            protected void setData(EntityInfo info, ElementNode elementNode) {
                // Fills the EntityInfo passed in by the framework in place rather than building a
                // new one. Author, update time and update status are set to null because this page
                // gives no value for them.
                new EntityInfoBuilder(info)
                        .buildSourceId(YingHua3.this.getSourceId())
                        .buildTitle(elementNode.ownText("div.rate h1"))
                        .buildAuthor(null)
                        .buildIntro(elementNode.ownText("div.info"))
                        .buildUpdateTime(null)
                        .buildUpdateStatus(null)
                        .buildImgUrl(elementNode.src("div.thumb img"))
                        .build();
            }
        };
    }

    @Override
    protected BaseSource.InfoListConfig getInfoListConfig(ElementNode elementNode) {
        return new BaseSource.InfoListConfig() {

            @Override
            protected void addListConfig(List<BaseSource.ListConfig<EntityInfo>> list) {
                list.add(new BaseSource.ListConfig<EntityInfo>() {

                    @Override
                    protected String[] getQuery() {
                        return new String[]{"div.lpic li"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode elementNode) {
                        // Each "div.lpic li" entry on a listing page becomes a new entity of the
                        // source's info class, tagged with this source's id.
                        return new EntityInfoBuilder(YingHua3.this.getInfoClass())
                                .buildSourceId(YingHua3.this.getSourceId())
                                .buildTitle(elementNode.title("h2 a"))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(StringUtil.remove(elementNode.ownText("span font"), "更新至"))
                                .buildImgUrl(elementNode.src("img"))
                                .buildDetailUrl(YingHua3.this.getIndex() + elementNode.href("a"))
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
            protected String getHtml() {
                // The category list comes from this constant fragment rather than a fetched page,
                // so changing the categories means editing this string.
                return "<div class=\"ters\"><a href=\"/2025/\">2025</a><a href=\"/2024/\">2024</a><a href=\"/2023/\">2023</a><a href=\"/2022/\">2022</a><a href=\"/2021/\">2021</a><a href=\"/2020/\">2020</a><a href=\"/2019/\">2019</a><a href=\"/2018/\">2018</a><a href=\"/2017/\">2017</a><a href=\"/2016/\">2016</a><a href=\"/japan/\">日本</a><a href=\"/china/\">大陆</a><a href=\"/american/\">美国</a><a href=\"/england/\">英国</a><a href=\"/korea/\">韩国</a><a href=\"/66/\">热血</a><a href=\"/64/\">格斗</a><a href=\"/91/\">恋爱</a><a href=\"/70/\">校园</a><a href=\"/67/\">搞笑</a><a href=\"/111/\">LOLI</a><a href=\"/83/\">神魔</a><a href=\"/81/\">机战</a><a href=\"/75/\">科幻</a><a href=\"/74/\">真人</a><a href=\"/84/\">青春</a><a href=\"/73/\">魔法</a><a href=\"/72/\">美少女</a><a href=\"/102/\">神话</a><a href=\"/61/\">冒险</a><a href=\"/69/\">运动</a><a href=\"/62/\">竞技</a><a href=\"/103/\">童话</a><a href=\"/85/\">励志</a><a href=\"/99/\">后宫</a><a href=\"/80/\">战争</a><a href=\"/119/\">吸血鬼</a></div>";
            }

            @Override
            protected String getCssQuery() {
                // Each anchor in the fragment becomes one rank entry, passed in turn to getTitle
                // and getUrl.
                return "a";
            }

            @Override
            protected String getTitle(ElementNode elementNode) {
                return elementNode.ownText("a");
            }

            @Override
            protected String getUrl(ElementNode elementNode) {
                return YingHua3.this.getIndex() + elementNode.href("a");
            }
        };
    }

    @Override
    public Request getSearchRequest(String keyword) {
        // The keyword is put into the path encoded, so spaces or slashes in it keep the URL.
        return NetUtil.getRequest(String.format("%s/search/%s", getIndex(), NetUtil.encode(keyword)));
    }

    @Override
    public VSourceEnum getVSourceEnum() {
        // Returns the enum constant that ties this class to its source entry.
        return VSourceEnum.YING_HUA_3;
    }
}
