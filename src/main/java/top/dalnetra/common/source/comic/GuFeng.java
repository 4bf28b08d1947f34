/*
 * Adapts one comic website to the shared comic-source framework by overriding the base source's
 * hooks with site-specific CSS selectors and regular expressions. A search request or a category
 * link leads to listing pages, whose entries become EntityInfo records carrying detail URLs. A
 * detail page fills title, author, intro and cover and yields a chapter list, and a chapter page
 * yields the ordered image URLs. Every site-relative link is joined to getIndex(), so setting
 * sourceIndex points all chapter and category links at another host without touching the
 * selectors.
 */
package top.dalnetra.common.source.comic;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

import top.dalnetra.common.en.CSourceEnum;
import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.builder.ChapterInfoBuilder;
import top.dalnetra.common.model.builder.EntityInfoBuilder;
import top.dalnetra.common.model.comic.BaseComicSource;
import top.dalnetra.common.starter.ElementNode;
import top.dalnetra.common.util.NetUtil;
import top.dalnetra.common.util.StringUtil;

public class GuFeng extends BaseComicSource {

  @Override
  public CSourceEnum getCSourceEnum() {
    return CSourceEnum.GU_FENG;
  }

  @Override
  protected ContentListConfig getContentListConfig(ElementNode root) {
    return new ContentListConfig() {
      @Override
      protected void addUrlList(ElementNode root, List<String> list,
          Map<String, Object> data) {
        // Image names are not in the page elements but in inline script variables, so the raw page
        // HTML is scanned with regular expressions instead of selectors.
        String html = root.getHtml();
        // chapterPath holds the directory shared by every image of the chapter; it is placed
        // between the fixed image host and each file name.
        String path = StringUtil.match("chapterPath = \"(.*?)\"", html);
        // Takes the body of the chapterImages array literal, drops every double quote and splits
        // on commas, e.g. ["01.jpg","02.jpg"] gives 01.jpg and 02.jpg.
        String[] split = StringUtil
            .remove(StringUtil.match("chapterImages = \\[(.*?)\\]", html),
                "\"").split(",");
        // Array order is kept, so list order is page order; with path comics/12/ the first URL is
        // the image host followed by comics/12/01.jpg.
        for (String image : split) {
          list.add("https://res.xiaoqinre.com/" + path + image);
        }
      }
    };
  }

  @Override
  public String getIndex() {
    // A non-null sourceIndex from the base class overrides the built-in host; the category hrefs
    // below start with a slash, so a host ending in a slash would produce a double slash.
    if (sourceIndex != null) {
      return sourceIndex;
    }
    return "https://www.gufengmh9.com";
  }

  @Override
  protected InfoDetailConfig getInfoDetailConfig(ElementNode root) {
    return new InfoDetailConfig() {
      @Override
      protected void setData(EntityInfo entityInfo, ElementNode info) {
        // Fills the entityInfo passed in rather than returning a new record; update status is set
        // to null explicitly, and the intro has the site's leading label text removed.
        new EntityInfoBuilder(entityInfo)
            .buildSourceId(getSourceId())
            .buildTitle(info.ownText("div.book-title span"))
            .buildAuthor(info.ownText("ul.detail-list li:eq(1) span:eq(1) a"))
            .buildIntro(
                StringUtil.remove(info.ownText("div#intro-all p"), "漫画简介："))
            .buildUpdateTime(info.ownText("span.sj"))
            .buildUpdateStatus(null)
            .buildImgUrl(info.src("img.pic"))
            .build();
      }

      @Override
      protected void addListConfig(List<ListConfig<ChapterInfo>> list) {
        list.add(new ListConfig<ChapterInfo>() {
          @Override
          protected String[] getQuery() {
            // Only the block with id chapter-list-1 is read, so chapters in any other list block
            // on the page are not collected.
            return new String[]{"ul#chapter-list-1 li"};
          }

          @Override
          protected boolean needSwap(List<ChapterInfo> list) {
            // Returns true for every list regardless of its contents, so the base class's swap
            // step always runs on this site's chapter order.
            return true;
          }

          @Override
          protected ChapterInfo getData(ElementNode chapter) {
            // Each chapter href is joined to getIndex(), which gives a usable URL only when the
            // href is site-relative.
            return new ChapterInfoBuilder()
                .buildTitle(chapter.ownText("span"))
                .buildUrl(getIndex() + chapter.href("a"))
                .build();
          }
        });
      }
    };
  }

  @Override
  protected InfoListConfig getInfoListConfig(
      ElementNode root) {
    return new InfoListConfig() {
      @Override
      protected void addListConfig(List<ListConfig<EntityInfo>> list) {
        list.add(new ListConfig<EntityInfo>() {
          @Override
          protected String[] getQuery() {
            return new String[]{"ul.book-list li"};
          }

          @Override
          protected EntityInfo getData(ElementNode root) {
            // Search results and category pages share this parser; the detail URL is the href
            // unchanged, unlike chapter URLs, the leading 'updated to' text is stripped from the
            // latest-chapter label, and author and update time stay null.
            return new EntityInfoBuilder(getInfoClass())
                .buildSourceId(getSourceId())
                .buildTitle(root.ownText("p.ell a"))
                .buildAuthor(null)
                .buildUpdateTime(null)
                .buildUpdateChapter(
                    StringUtil.remove(root.ownText("span.tt"), "更新至"))
                .buildImgUrl(root.src("img"))
                .buildDetailUrl(root.href("a"))
                .build();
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
        // The category menu is fixed markup rather than fetched; each anchor becomes one rank
        // entry titled by its link text.
        return "<li><a class=\"active\"href=\"/list/\">全部</a></li><li><a class=\"\"href=\"/list/wanjie/\">已完结</a></li><li><a class=\"\"href=\"/list/lianzai/\">连载中</a></li><li><a class=\"\"href=\"/list/shaonian/\">少年漫画</a></li><li><a class=\"\"href=\"/list/shaonv/\">少女漫画</a></li><li><a class=\"\"href=\"/list/qingnian/\">青年漫画</a></li><li><a class=\"\"href=\"/list/zhenrenmanhua/\">真人漫画</a></li><li><a class=\"\"href=\"/list/ribenmanhua/\">日本漫画</a></li><li><a class=\"\"href=\"/list/guochanmanhua/\">国产漫画</a></li><li><a class=\"\"href=\"/list/gangtaimanhua/\">港台漫画</a></li><li><a class=\"\"href=\"/list/oumeimanhua/\">欧美漫画</a></li><li><a class=\"\"href=\"/list/hanguomanhua/\">韩国漫画</a></li><li><a class=\"\"href=\"/list/maoxian/\">冒险</a></li><li><a class=\"\"href=\"/list/mofa/\">魔法</a></li><li><a class=\"\"href=\"/list/kehuan/\">科幻</a></li><li><a class=\"\"href=\"/list/kongbu/\">恐怖</a></li><li><a class=\"\"href=\"/list/lishi/\">历史</a></li><li><a class=\"\"href=\"/list/jingji/\">竞技</a></li><li><a class=\"\"href=\"/list/huanlexiang/\">欢乐向</a></li><li><a class=\"\"href=\"/list/xifangmohuan/\">西方魔幻</a></li><li><a class=\"\"href=\"/list/aiqing/\">爱情</a></li><li><a class=\"\"href=\"/list/xuanyi/\">悬疑</a></li><li><a class=\"\"href=\"/list/qihuan/\">奇幻</a></li><li><a class=\"\"href=\"/list/qingxiaoshuo/\">轻小说</a></li><li><a class=\"\"href=\"/list/sige/\">四格</a></li><li><a class=\"\"href=\"/list/shengui/\">神鬼</a></li><li><a class=\"\"href=\"/list/zhiyu/\">治愈</a></li><li><a class=\"\"href=\"/list/xiaoyuan/\">校园</a></li><li><a class=\"\"href=\"/list/weiniang/\">伪娘</a></li><li><a class=\"\"href=\"/list/danmei/\">耽美</a></li><li><a class=\"\"href=\"/list/hougong/\">后宫</a></li><li><a class=\"\"href=\"/list/mohuan/\">魔幻</a></li><li><a class=\"\"href=\"/list/wuxia/\">武侠</a></li><li><a class=\"\"href=\"/list/zhichang/\">职场</a></li><li><a class=\"\"href=\"/list/zhentan/\">侦探</a></li><li><a class=\"\"href=\"/list/meishi/\">美食</a></li><li><a class=\"\"href=\"/list/gedou/\">格斗</a></li><li><a class=\"\"href=\"/list/lizhi/\">励志</a></li><li><a class=\"\"href=\"/list/a/\">A</a></li><li><a class=\"\"href=\"/list/b/\">B</a></li><li><a class=\"\"href=\"/list/c/\">C</a></li><li><a class=\"\"href=\"/list/d/\">D</a></li><li><a class=\"\"href=\"/list/e/\">E</a></li><li><a class=\"\"href=\"/list/f/\">F</a></li><li><a class=\"\"href=\"/list/g/\">G</a></li><li><a class=\"\"href=\"/list/h/\">H</a></li><li><a class=\"\"href=\"/list/i/\">I</a></li><li><a class=\"\"href=\"/list/j/\">J</a></li><li><a class=\"\"href=\"/list/k/\">K</a></li><li><a class=\"\"href=\"/list/l/\">L</a></li><li><a class=\"\"href=\"/list/m/\">M</a></li><li><a class=\"\"href=\"/list/n/\">N</a></li><li><a class=\"\"href=\"/list/o/\">O</a></li><li><a class=\"\"href=\"/list/p/\">P</a></li><li><a class=\"\"href=\"/list/q/\">Q</a></li><li><a class=\"\"href=\"/list/r/\">R</a></li><li><a class=\"\"href=\"/list/s/\">S</a></li><li><a class=\"\"href=\"/list/t/\">T</a></li><li><a class=\"\"href=\"/list/u/\">U</a></li><li><a class=\"\"href=\"/list/v/\">V</a></li><li><a class=\"\"href=\"/list/w/\">W</a></li><li><a class=\"\"href=\"/list/x/\">X</a></li><li><a class=\"\"href=\"/list/y/\">Y</a></li><li><a class=\"\"href=\"/list/z/\">Z</a></li><li><a class=\"\"href=\"/list/1/\">其他</a></li>";
      }

      @Override
      protected String getCssQuery() {
        // Each anchor in the fixed markup is one selected node, and getTitle and getUrl are then
        // run against it.
        return "a";
      }

      @Override
      protected String getTitle(ElementNode root) {
        return root.ownText("a");
      }

      @Override
      protected String getUrl(ElementNode root) {
        // Leaves a %d placeholder for a page number, e.g. href /list/wanjie/ becomes getIndex() +
        // "/list/wanjie/%d/".
        return getIndex() + root.href("a") + "%d/";
      }
    };
  }

  @Override
  public Request getSearchRequest(String keyword) {
    // The keyword is inserted into the query string URL-encoded.
    return NetUtil
        .getRequest(
            String.format("%s/search/?keywords=%s", getIndex(), NetUtil.encode(keyword)));
  }
}
