/*
 * A deprecated comic source tied to CSourceEnum.EMPTY_SOURCE that reports itself invalid through
 * isValid. Image pages embed an encoded DATA string, which addUrlList decodes in three steps into
 * JSON before pulling every url value out of it. Detail pages read positional paragraphs from
 * div.d-vod-info plus a chapter list, and listings read anchors under div#contents. A separate
 * rank list config yields entries with only a title, image and link. Relative hrefs are joined to
 * getIndex(), which prefers a configured sourceIndex.
 */
package top.dalnetra.common.source.comic;

import java.util.Arrays;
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

/**
 * <b>无效</b>
 */
@Deprecated
public class MHZhan extends BaseComicSource {

    @Override
    public CSourceEnum getCSourceEnum() {
        return CSourceEnum.EMPTY_SOURCE;
    }

    @Override
    protected ContentListConfig getContentListConfig(ElementNode elementNode) {
        return new ContentListConfig() {
            @Override
            protected void addUrlList(ElementNode elementNode, List<String> list, Map<String, Object> map) {
                String str = elementNode.getHtml();
                // The greedy group captures from DATA=' up to the last single quote in the page
                // text.
                String base64 = StringUtil.match("DATA='(.*)'", str);
                // The key is eight characters long, matching the modulus 8 in the loop below;
                // changing its length means changing that modulus too.
                String key = "4-4ZY57U";

                // Base64 decode, XOR with the repeating key, then Base64 decode again
                String base = DecryptUtil.decryptBase64(base64);
                // If the first Base64 decode yields null, the loop is skipped and no URLs are
                // added.
                if (base != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < base.length(); j++) {
                        // Cycles through the key: for j = 10, i = 2, so the eleventh decoded
                        // character is XORed with the third key character.
                        int i = j % 8;
                        int c1 = base.codePointAt(j);
                        int c2 = key.codePointAt(i);
                        // The cast keeps only the low 16 bits of the XOR result.
                        sb.append((char) (c1 ^ c2));
                    }
                    String s = sb.toString();
                    // Backslashes are stripped after the second decode, so escaped JSON text such
                    // as \/ reads as / before matching.
                    s = StringUtil.remove(DecryptUtil.decryptBase64(s), "\\");
                    String regex = DecryptUtil.getJsonAttrRegex("url");
                    // Every url attribute found in the decoded JSON is added, in the order it
                    // appears.
                    list.addAll(Arrays.asList(StringUtil.matchArray(regex, s)));
                }
            }
        };
    }

    @Override
    public String getIndex() {
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "https://www.manhuazhan.com";
    }

    @Override
    protected InfoDetailConfig getInfoDetailConfig(ElementNode elementNode) {
        return new InfoDetailConfig() {
            @Override
            protected void addListConfig(List<ListConfig<ChapterInfo>> listConfigList) {
                listConfigList.add(new ListConfig<ChapterInfo>() {
                    @Override
                    protected ChapterInfo getData(ElementNode elementNode) {
                        String title = elementNode.ownText("a");
                        String link = MHZhan.this.getIndex() + elementNode.href("a");
                        return new ChapterInfoBuilder().buildTitle(title).buildUrl(link).build();
                    }

                    @Override
                    protected String[] getQuery() {
                        // Each anchor in div.d-player-list is one chapter; needSwap returning true
                        // applies the base class swap handling to this list.
                        return new String[]{"div.d-player-list a"};
                    }

                    @Override
                    protected boolean needSwap(List<ChapterInfo> list) {
                        return true;
                    }
                });
            }

            @Override
            protected void setData(EntityInfo entityInfo, ElementNode elementNode) {
                // The positional :eq selectors pick paragraphs by their place in div.d-vod-info,
                // so author, status and update time depend on that fixed order.
                new EntityInfoBuilder(entityInfo)
                        .buildSourceId(MHZhan.this.getSourceId())
                        .buildTitle(elementNode.ownText("div.wp h1"))
                        .buildAuthor(elementNode.ownText("div.d-vod-info p:eq(2)"))
                        .buildIntro(elementNode.ownText("div.d-des"))
                        .buildUpdateTime(elementNode.ownText("div.d-vod-info p:eq(6)"))
                        .buildUpdateStatus(elementNode.ownText("div.d-vod-info p:eq(3) em"))
                        .buildImgUrl(elementNode.src("div.d-vod-pic img"))
                        .build();
            }
        };
    }

    @Override
    protected InfoListConfig getInfoListConfig(ElementNode elementNode) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> listConfigList) {
                listConfigList.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected EntityInfo getData(ElementNode elementNode) {
                        // The cover comes from the data-original attribute, not from src.
                        return new EntityInfoBuilder(MHZhan.this.getInfoClass())
                                .buildSourceId(MHZhan.this.getSourceId())
                                .buildTitle(elementNode.ownText("h3"))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(elementNode.ownText("p"))
                                .buildImgUrl(elementNode.attr("img", "data-original"))
                                .buildDetailUrl(MHZhan.this.getIndex() + elementNode.href("a"))
                                .build();
                    }

                    @Override
                    protected String[] getQuery() {
                        // Each anchor under div#contents is one listing entry.
                        return new String[]{"div#contents a"};
                    }
                });
            }
        };
    }

    /**
     * Rank entries carry a title, a cover from the img src and a detail link only; author, time
     * and latest chapter are null.
     */
    @Override
    protected InfoListConfig getRankListConfig(ElementNode elementNode) {
        return new InfoListConfig() {
            @Override
            protected void addListConfig(List<ListConfig<EntityInfo>> listConfigList) {
                listConfigList.add(new ListConfig<EntityInfo>() {
                    @Override
                    protected EntityInfo getData(ElementNode elementNode) {
                        return new EntityInfoBuilder(MHZhan.this.getInfoClass())
                                .buildSourceId(MHZhan.this.getSourceId())
                                .buildTitle(elementNode.ownText(""))
                                .buildAuthor(null)
                                .buildUpdateTime(null)
                                .buildUpdateChapter(null)
                                .buildImgUrl(elementNode.src("img"))
                                .buildDetailUrl(MHZhan.this.getIndex() + elementNode.href("a"))
                                .build();
                    }

                    @Override
                    protected String[] getQuery() {
                        return new String[]{""};
                    }
                });
            }
        };
    }

    @Override
    protected RankMapConfig getRankMapConfig() {
        return new RankMapConfig() {
            @Override
            protected String getCssQuery() {
                return "a";
            }

            @Override
            protected String getHtml() {
                return "html";
            }

            @Override
            protected String getTitle(ElementNode elementNode) {
                return elementNode.ownText("a");
            }

            @Override
            protected String getUrl(ElementNode elementNode) {
                // The rank URL is the index plus the href, with no page placeholder added.
                return MHZhan.this.getIndex() + elementNode.href("a");
            }
        };
    }

    @Override
    public Request getSearchRequest(String query) {
        // Search goes through index.php/search, with the encoded query in the key parameter.
        String url = String.format("%s/index.php/search?key=%s", getIndex(), NetUtil.encode(query));
        return NetUtil.getRequest(url);
    }

    @Override
    public boolean isValid() {
        // Reports this source as not valid, whatever its state.
        return false;
    }
}
