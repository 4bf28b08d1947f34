/*
 * Adapts a third comic website to the shared framework, but the class is marked @Deprecated and
 * isValid() returns false, so it reports itself as not usable. Image, cover and chapter links are
 * site-relative and joined to getIndex(), and listing covers are recovered from an inline CSS
 * background rule. It declares no RankMapConfig override, only content, detail, listing and search
 * hooks.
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

@Deprecated
public class HMKanKan extends BaseComicSource {

  @Override
  public CSourceEnum getCSourceEnum() {
    return CSourceEnum.HM_KAN_KAN;
  }

  @Override
  public boolean isValid() {
    // Reports the source as not valid regardless of its state or configured index.
    return false;
  }

  @Override
  protected ContentListConfig getContentListConfig(ElementNode root) {
    return new ContentListConfig() {
      @Override
      protected void addUrlList(ElementNode root, List<String> list,
          Map<String, Object> data) {
        // Every img under div.comiclist is one page in document order, and its data-original path,
        // not src, is joined to getIndex().
        List<ElementNode> imgs = root.getNodeList("div.comiclist img");
        for (ElementNode img : imgs) {
          list.add(getIndex() + img.attr("img", "data-original"));
        }
      }
    };
  }

  @Override
  public String getIndex() {
    if (sourceIndex != null) {
      return sourceIndex;
    }
    return "https://hmlook.xyz";
  }

  @Override
  protected InfoDetailConfig getInfoDetailConfig(ElementNode root) {
    return new InfoDetailConfig() {
      @Override
      protected void setData(EntityInfo entityInfo, ElementNode info) {
        // The title is read from the banner image's alt text, the author and update-time labels
        // are stripped from their texts, and the site-relative cover src gets getIndex()
        // prepended.
        new EntityInfoBuilder(entityInfo)
            .buildSourceId(getSourceId())
            .buildTitle(info.attr("div.banner_border_bg img", "alt"))
            .buildAuthor(
                StringUtil.remove(info.ownText("div.info p:eq(2)"), "作者："))
            .buildIntro(info.ownText("p.content"))
            .buildUpdateTime(
                StringUtil.remove(info.ownText("p.tip span:eq(2)"), "更新时间："))
            .buildUpdateStatus(info.ownText("p.tip span span"))
            .buildImgUrl(getIndex() + info.src("div.banner_border_bg img"))
            .build();
      }

      @Override
      protected void addListConfig(List<ListConfig<ChapterInfo>> list) {
        list.add(new ListConfig<ChapterInfo>() {
          @Override
          protected String[] getQuery() {
            return new String[]{"ul#detail-list-select li"};
          }

          @Override
          protected boolean needSwap(List<ChapterInfo> list) {
            // Always true, so the base swap step runs on every chapter list from this page.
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
            return new String[]{"ul.mh-list li"};
          }

          @Override
          protected EntityInfo getData(ElementNode root) {
            // the cover image is only given as a CSS background url
            String style = root.attr("div.mh-item p", "style");
            // Captures the text inside url(...), e.g. a style of background:url(/cover/7.jpg)
            // gives /cover/7.jpg, which is then joined to getIndex().
            String temp = StringUtil.match("url\\((.*?)\\)", style);
            String imgUrl = getIndex() + temp;
            // The update time is taken from the latest-chapter link text, while the update chapter
            // stays null.
            return new EntityInfoBuilder(getInfoClass())
                .buildSourceId(getSourceId())
                .buildTitle(root.ownText("h2 a"))
                .buildAuthor(null)
                .buildUpdateTime(root.ownText("p.chapter a"))
                .buildUpdateChapter(null)
                .buildImgUrl(imgUrl)
                .buildDetailUrl(getIndex() + root.href("a"))
                .build();
          }
        });
      }
    };
  }


  @Override
  public Request getSearchRequest(String keyword) {
    // The keyword is formatted into the URL encoded.
    return NetUtil.getRequest(
        String.format("%s/search?keyword=%s", getIndex(), NetUtil.encode(keyword)));
  }
}
