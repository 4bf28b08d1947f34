/*
 * Adapts one novel website to the shared BaseNovelSource pipeline by supplying CSS selectors and
 * URL rules; it does not fetch pages itself. Rank categories come from an embedded markup snippet,
 * and its links become paged URL templates. Rank pages, search results and book detail pages are
 * each mapped by an anonymous config, which turns matched nodes into EntityInfo or ChapterInfo
 * through the builders. Chapter text is rebuilt from paragraph nodes joined by a "###" marker
 * before SourceHelper turns it into Content items. Detail and chapter URLs are built by prefixing
 * getIndex() to an href.
 */
package top.dalnetra.common.source.novel;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

import top.dalnetra.common.en.NSourceEnum;
import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.builder.ChapterInfoBuilder;
import top.dalnetra.common.model.builder.EntityInfoBuilder;
import top.dalnetra.common.model.novel.BaseNovelSource;
import top.dalnetra.common.starter.ElementNode;
import top.dalnetra.common.util.NetUtil;
import top.dalnetra.common.util.SourceHelper;
import top.dalnetra.common.util.StringUtil;

public class QingWenKu extends BaseNovelSource {

    @Override
    public String getIndex() {
        // A configured sourceIndex wins over the built-in default. Rank, search, detail and
        // chapter URLs below are all built from getIndex(), so setting sourceIndex moves every one
        // of them.
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "https://www.linovel.net";
    }

    @Override
    public NSourceEnum getNSourceEnum() {
        return NSourceEnum.QING_WEN_KU;
    }

    @Override
    protected RankMapConfig getRankMapConfig() {
        return new RankMapConfig() {
            @Override
            protected String getHtml() {
                // Fixed markup is parsed in place of a fetched page. Its links cover sort orders,
                // signing filters and categories, each as a /cat/<id>.html path with sort and sign
                // query parameters. The default sort link and the "全部" category link share the
                // same href, so two titles map to one URL.
                return "<div class=\"box-search\"><div class=\"search-condition\"><div class=\"condition-type\">排序：</div><ul><li><a rel=\"nofollow\"href=\"/cat/-1.html?sort=hot&amp;sign=-1\"class=\"choose\">综合排序</a></li><li><a rel=\"nofollow\"href=\"/cat/-1.html?sort=supp&amp;sign=-1\"class=\"\">最多援力</a></li><li><a rel=\"nofollow\"href=\"/cat/-1.html?sort=fav&amp;sign=-1\"class=\"\">最多收藏</a></li><li><a rel=\"nofollow\"href=\"/cat/-1.html?sort=words&amp;sign=-1\"class=\"\">最多字数</a></li><li><a rel=\"nofollow\"href=\"/cat/-1.html?sort=updates&amp;sign=-1\"class=\"\">最近更新</a></li></ul></div><div class=\"search-condition\"><div class=\"condition-type\">签约：</div><ul><li><a rel=\"nofollow\"href=\"/cat/-1.html?sort=hot&amp;sign=2\"class=\"\">商业签约</a></li><li><a rel=\"nofollow\"href=\"/cat/-1.html?sort=hot&amp;sign=3\"class=\"\">文库签约</a></li><li><a rel=\"nofollow\"href=\"/cat/-1.html?sort=hot&amp;sign=4\"class=\"\">授权签约</a></li><li><a rel=\"nofollow\"href=\"/cat/-1.html?sort=hot&amp;sign=8\"class=\"\">官方合作</a></li><li><a rel=\"nofollow\"href=\"/cat/-1.html?sort=hot&amp;sign=9\"class=\"\">正版授权</a></li><li><a rel=\"nofollow\"href=\"/cat/-1.html?sort=hot&amp;sign=0\"class=\"\">未签约</a></li></ul></div><div class=\"search-condition\"><div class=\"condition-type\">分类：</div><ul><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/-1.html?sort=hot&amp;sign=-1\"class=\"choose\">全部</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/2000.html?sort=hot&amp;sign=-1\"class=\"\">文库精选</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/1.html?sort=hot&amp;sign=-1\"class=\"\">幻想</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/2.html?sort=hot&amp;sign=-1\"class=\"\">战斗</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/3.html?sort=hot&amp;sign=-1\"class=\"\">恋爱</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/4.html?sort=hot&amp;sign=-1\"class=\"\">异界</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/5.html?sort=hot&amp;sign=-1\"class=\"\">搞笑</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/6.html?sort=hot&amp;sign=-1\"class=\"\">日常</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/7.html?sort=hot&amp;sign=-1\"class=\"\">校园</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/8.html?sort=hot&amp;sign=-1\"class=\"\">后宫</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/10.html?sort=hot&amp;sign=-1\"class=\"\">科幻</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/11.html?sort=hot&amp;sign=-1\"class=\"\">治愈</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/12.html?sort=hot&amp;sign=-1\"class=\"\">超能力</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/13.html?sort=hot&amp;sign=-1\"class=\"\">节操</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/14.html?sort=hot&amp;sign=-1\"class=\"\">妖怪</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/15.html?sort=hot&amp;sign=-1\"class=\"\">恐怖</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/16.html?sort=hot&amp;sign=-1\"class=\"\">妹控</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/17.html?sort=hot&amp;sign=-1\"class=\"\">伪娘</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/18.html?sort=hot&amp;sign=-1\"class=\"\">魔法少女</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/19.html?sort=hot&amp;sign=-1\"class=\"\">乙女</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/20.html?sort=hot&amp;sign=-1\"class=\"\">同人</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/21.html?sort=hot&amp;sign=-1\"class=\"\">百合</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/22.html?sort=hot&amp;sign=-1\"class=\"\">偶像</a></li><li class=\"special\"><a rel=\"nofollow\"href=\"/cat/104.html?sort=hot&amp;sign=-1\"class=\"\">悬疑</a></li></ul></div></div>";
            }

            @Override
            protected String getCssQuery() {
                // Every anchor in the snippet is selected, so each link yields one rank entry,
                // titled by its own text.
                return "a";
            }

            @Override
            protected String getTitle(ElementNode node) {
                return node.ownText("a");
            }

            @Override
            protected String getUrl(ElementNode node) {
                // Appends a page parameter as a %d placeholder. For example, href
                // /cat/1.html?sort=hot&sign=-1 becomes getIndex() +
                // "/cat/1.html?sort=hot&sign=-1&page=%d", so the result is a format template
                // rather than a ready URL.
                return getIndex() + node.href("a") + "&page=%d";
            }
        };
    }

    @Override
    protected InfoListConfig getRankListConfig(ElementNode node) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> listConfigs) {
                listConfigs.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        // Each div.rank-book block yields one EntityInfo.
                        return new String[]{"div.rank-book"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        // Author and update time both come from the own text of div.book-extra,
                        // split into at most two parts on the " 丨 " separator. For example,
                        // "Writer 丨 Later" gives author "Writer" and update time "Later". The
                        // latest chapter is left null and the cover comes straight from the img
                        // src without a prefix.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.ownText("a.book-name"))
                                .buildAuthor(StringUtil.split(node.ownText("div.book-extra"), " \\丨 ", 2)[0])
                                .buildUpdateTime(StringUtil.split(node.ownText("div.book-extra"), " \\丨 ", 2)[1])
                                .buildUpdateChapter(null)
                                .buildImgUrl(node.src("img"))
                                .buildDetailUrl(getIndex() + node.href("a"))
                                .build();
                    }
                });
            }
        };
    }

    /**
     * Search is a GET to /search/ with the keyword in the kw query parameter.
     */
    @Override
    public Request getSearchRequest(String key) {
        // The keyword is inserted URL-encoded.
        return NetUtil.getRequest(String.format("%s/search/?kw=%s", getIndex(), NetUtil.encode(key)));
    }

    @Override
    protected InfoListConfig getInfoListConfig(ElementNode node) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> listConfigs) {
                listConfigs.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected String[] getQuery() {
                        // Each result is matched as an a.search-book anchor, and every field below
                        // is looked up inside that one anchor.
                        return new String[]{"a.search-book"};
                    }

                    @Override
                    protected EntityInfo getData(ElementNode node) {
                        // The title is read with text rather than the ownText used in the rank
                        // list. Author and update time use the same two-part split of
                        // div.book-extra as the rank entries.
                        return new EntityInfoBuilder(getInfoClass())
                                .buildSourceId(getSourceId())
                                .buildTitle(node.text("div.book-name"))
                                .buildAuthor(StringUtil.split(node.ownText("div.book-extra"), " \\丨 ", 2)[0])
                                .buildUpdateTime(StringUtil.split(node.ownText("div.book-extra"), " \\丨 ", 2)[1])
                                .buildUpdateChapter(null)
                                .buildImgUrl(node.src("img"))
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
            protected void addListConfig(List<ListConfig<ChapterInfo>> listConfigs) {
                listConfigs.add(new ListConfig<ChapterInfo>() {
                    @Override
                    protected String[] getQuery() {
                        // Every div.chapter node becomes one chapter entry.
                        return new String[]{"div.chapter"};
                    }

                    // Returns true whatever the list holds, so the base class's swap handling is
                    // requested for every chapter list of this source.
                    @Override
                    protected boolean needSwap(List<ChapterInfo> chapterInfoList) {
                        return true;
                    }

                    @Override
                    protected ChapterInfo getData(ElementNode node) {
                        // Chapter hrefs are always treated as site-relative and prefixed with
                        // getIndex().
                        return new ChapterInfoBuilder()
                                .buildTitle(node.ownText("a"))
                                .buildUrl(getIndex() + node.href("a"))
                                .build();
                    }
                });
            }

            @Override
            protected void setData(EntityInfo info, ElementNode node) {
                new EntityInfoBuilder(info)
                        .buildSourceId(getSourceId())
                        .buildTitle(node.ownText("h1.book-title"))
                        .buildAuthor(node.ownText("div.name a"))
                        .buildIntro(node.text("div.about-text.text-content-actual"))
                        .buildUpdateTime(StringUtil.remove(node.ownText("div.book-last-update"), "更新于"))
                        .buildUpdateStatus(null)
                        .buildImgUrl(node.src("div.book-cover img"))
                        .build();
            }
        };
    }

    @Override
    public List<Content> getContentList(String content, int num, Map<String, Object> properties) {
        // content is the raw HTML of the chapter page, and num is carried into the single Content
        // handed to SourceHelper.
        ElementNode node = new ElementNode(content);
        StringBuilder stringBuilder = new StringBuilder();
        // Each paragraph's own text is appended followed by a "###" marker, so paragraphs A and B
        // give "A###B###". The same "###" is then passed to getCommonContent as the delimiter.
        for (ElementNode tmp : node.getNodeList("div.article-text p")) {
            stringBuilder.append(tmp.ownText("p")).append("###");
        }
        StringBuilder resultBuilder = new StringBuilder(SourceHelper.getCommonContent(stringBuilder.toString(), "###"));
        return SourceHelper.getContentList(new Content(num, resultBuilder.toString()));
    }
}
