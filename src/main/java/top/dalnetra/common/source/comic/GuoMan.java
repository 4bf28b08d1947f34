/*
 * Adapts a second comic website to the shared source framework with the same listing, detail and
 * chapter hooks, but with a different image pipeline. Chapter pages carry their image list as an
 * AES-encrypted string in a script variable, which is decrypted and then read as JSON text with
 * regular expressions. The source marks itself as VIP through isVip(), and all relative links,
 * including detail URLs from listings, are joined to getIndex().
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
import top.dalnetra.common.util.DecryptUtil;
import top.dalnetra.common.util.NetUtil;
import top.dalnetra.common.util.StringUtil;

public class GuoMan extends BaseComicSource {

  @Override
  public CSourceEnum getCSourceEnum() {
    return CSourceEnum.GUO_MAN;
  }

  @Override
  protected ContentListConfig getContentListConfig(ElementNode root) {
    return new ContentListConfig() {
      @Override
      protected void addUrlList(ElementNode root, List<String> list,
          Map<String, Object> data) {
        String html = root.getHtml();
        // Fixed value passed as the key argument to DecryptUtil.decryptAES; the IV differs per
        // page because it is cut from the payload itself.
        String first = "9S8$vJnU2ANeSRoF";
        // The payload must be at least 16 characters long, or the substring below throws
        // StringIndexOutOfBoundsException.
        String temp = StringUtil.match("params = '(.*?)';", html);
        // the image list is AES-encrypted; the first 16 chars of the payload serve as IV
        String second = temp.substring(0, 16);
        // The decrypted text replaces the page HTML; only its images array is used afterwards.
        html = DecryptUtil.decryptAES(temp, first, second);
        String temp2 = StringUtil.match("\"images\":\\[(.*?)\\]", html);
        // Strips double quotes and the backslashes of JSON-escaped slashes before splitting, e.g.
        // "\/a\/1.jpg","\/a\/2.jpg" becomes /a/1.jpg and /a/2.jpg, each then appended to the fixed
        // image host.
        String[] split = StringUtil.split(StringUtil.remove(temp2, "\"", "\\"), ",");
        for (String image : split) {
          list.add("https://img1.baipiaoguai.org" + image);
        }
      }
    };
  }

  @Override
  public String getIndex() {
    if (sourceIndex != null) {
      return sourceIndex;
    }
    return "https://www.guomanwang.com";
  }

  @Override
  public boolean isVip() {
    // Returns true unconditionally for this source.
    return true;
  }

  @Override
  protected InfoDetailConfig getInfoDetailConfig(ElementNode root) {
    return new InfoDetailConfig() {
      @Override
      protected void setData(EntityInfo entityInfo, ElementNode info) {
        // The cover comes from the data-original attribute of the image rather than src, and
        // author and update time are picked by paragraph position, so a reordered detail block
        // would swap these fields.
        new EntityInfoBuilder(entityInfo)
            .buildSourceId(getSourceId())
            .buildTitle(info.ownText("h3.title"))
            .buildAuthor(info.ownText("div.stui-content__detail p:eq(2)"))
            .buildIntro(info.ownText("div.stui-content__desc"))
            .buildUpdateTime(info.ownText("div.stui-content__detail p:eq(1)"))
            .buildUpdateStatus(null)
            .buildImgUrl(info.attr("img.img-responsive", "data-original"))
            .build();
      }

      @Override
      protected void addListConfig(List<ListConfig<ChapterInfo>> list) {
        list.add(new ListConfig<ChapterInfo>() {
          @Override
          protected String[] getQuery() {
            return new String[]{"ul.stui-content__playlist li"};
          }

          @Override
          protected boolean needSwap(List<ChapterInfo> list) {
            // Returns true for every list, so the base swap step always applies to this playlist.
            return true;
          }

          @Override
          protected ChapterInfo getData(ElementNode chapter) {
            return new ChapterInfoBuilder()
                .buildTitle(chapter.ownText("a"))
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
            return new String[]{"li.stui-vodlist__item"};
          }

          @Override
          protected EntityInfo getData(ElementNode root) {
            // The cover is read from the anchor's data-original attribute and the detail URL is
            // prefixed with getIndex(); author and update time stay null.
            return new EntityInfoBuilder(getInfoClass())
                .buildSourceId(getSourceId())
                .buildTitle(root.ownText("h4 a"))
                .buildAuthor(null)
                .buildUpdateTime(null)
                .buildUpdateChapter(root.ownText("span.pic-text"))
                .buildImgUrl(root.attr("a", "data-original"))
                .buildDetailUrl(getIndex() + root.href("a"))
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
        return "<li class=\"\"><a href=\"/category/list/1\">全部</a></li><li class=\"\"><a href=\"/category/list/1/tags/867\">科幻</a></li><li class=\"\"><a href=\"/category/list/1/tags/868\">后宫</a></li><li class=\"\"><a href=\"/category/list/1/tags/869\">机甲</a></li><li class=\"\"><a href=\"/category/list/1/tags/870\">都市</a></li><li class=\"\"><a href=\"/category/list/1/tags/872\">恋爱</a></li><li class=\"\"><a href=\"/category/list/1/tags/875\">推理悬疑</a></li><li class=\"\"><a href=\"/category/list/1/tags/876\">魔法</a></li><li class=\"\"><a href=\"/category/list/1/tags/880\">重生</a></li><li class=\"\"><a href=\"/category/list/1/tags/881\">励志</a></li><li class=\"\"><a href=\"/category/list/1/tags/882\">浪漫</a></li><li class=\"\"><a href=\"/category/list/1/tags/883\">逆袭</a></li><li class=\"\"><a href=\"/category/list/1/tags/885\">日常</a></li>";
      }

      @Override
      protected String getCssQuery() {
        return "a";
      }

      @Override
      protected String getTitle(ElementNode root) {
        return root.ownText("a");
      }

      @Override
      protected String getUrl(ElementNode root) {
        // Appends a page suffix, e.g. /category/list/1/tags/867 becomes getIndex() +
        // "/category/list/1/tags/867/page/%d", with %d left for a page number.
        return getIndex() + root.href("a") + "/page/%d";
      }
    };
  }

  @Override
  public Request getSearchRequest(String keyword) {
    // The keyword is placed into the query encoded.
    return NetUtil.getRequest(String.format("%s/search?key=%s", getIndex(), NetUtil.encode(keyword)));
  }
}
