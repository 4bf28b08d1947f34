/*
 * Parsing tests, one per comic source, on tiny pages in the shape each source's selectors read.
 * src sets the host; then the search request URL, getInfoList (via list), setInfoDetail with its
 * chapters (via detail), getContentList (via content) and getRankMap are each checked. Results are
 * flattened by j into one pipe-joined string, so a whole entry is compared at once and null fields
 * show as null. b64 and aes build the encoded payloads some pages carry.
 */
package top.dalnetra.common.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import okhttp3.Request;
import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;
import top.dalnetra.common.source.comic.AiGuoMan;
import top.dalnetra.common.source.comic.FeiChangAi;
import top.dalnetra.common.source.comic.GuFeng;
import top.dalnetra.common.source.comic.GuoMan;
import top.dalnetra.common.source.comic.HMKanKan;
import top.dalnetra.common.source.comic.MH4499;
import top.dalnetra.common.source.comic.MHOl;
import top.dalnetra.common.source.comic.MHZhan;

/** Each comic source on tiny pages in the shape its selectors read; hosts are set to http://h. */
public class ComicSourceTest {

  /**
   * Returns the same instance typed as passed, so the setup can be done inline.
   */
  static <T extends Source> T src(T s) {
    s.setSourceIndex("http://h");
    return s;
  }

  /**
   * The separator goes only between parts. A null part prints as null and an empty string leaves
   * nothing, so || marks an empty field, as in AiGuoMan's detail update time.
   */
  static String j(Object... parts) {
    StringBuilder sb = new StringBuilder();
    for (Object p : parts) {
      sb.append(sb.length() == 0 ? "" : "|").append(p);
    }
    return sb.toString();
  }

  /** The first list entry: id, title, author, update time, chapter, image, detail url. */
  static String list(List<EntityInfo> list) {
    // Each sample page holds exactly one entry.
    assertEquals(1, list.size());
    EntityInfo i = list.get(0);
    return j(i.getSourceId(), i.getTitle(), i.getAuthor(), i.getUpdateTime(), i.getUpdateChapter(),
        i.getImgUrl(), i.getDetailUrl());
  }

  /** Detail fields, then each chapter as id title url. */
  static String detail(Source s, String html) {
    return detail(s, html, new LinkedHashMap<>(), new EntityInfo());
  }

  /**
   * Every chapter in the list must also be in the chapter map under its own id.
   */
  static String detail(Source s, String html, Map<String, Object> params, EntityInfo i) {
    s.setInfoDetail(i, html, params);
    String r = j(i.getSourceId(), i.getTitle(), i.getAuthor(), i.getIntro(), i.getUpdateTime(),
        i.getUpdateStatus(), i.getImgUrl());
    for (ChapterInfo c : i.getChapterInfoList()) {
      assertEquals(c, i.getChapterInfoMap().get(c.getId()));
      r += "|" + c.getId() + " " + c.getTitle() + " " + c.getUrl();
    }
    return r;
  }

  static String content(Source s, String html) {
    return content(s, html, new LinkedHashMap<>());
  }

  static String content(Source s, String html, Map<String, Object> params) {
    List<String> urls = new ArrayList<>();
    // Each Content must carry the chapter id 7 that was passed in, and its cur must equal its
    // position, counting from 0.
    for (Content c : s.getContentList(html, 7, params)) {
      assertEquals(7, c.getChapterId());
      assertEquals(urls.size(), c.getCur());
      urls.add(c.getUrl());
    }
    return String.join(",", urls);
  }

  static String url(Request r) {
    return r.url().toString();
  }

  static String b64(String s) {
    return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
  }

  /** The AES payload the pages carry: iv, then the Base64 ciphertext. */
  static String aes(String json) throws Exception {
    // The IV is fixed text that is also put, as plain characters, ahead of the Base64 ciphertext,
    // giving 16 characters and then the payload.
    String iv = "0123456789abcdef";
    Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
    c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("9S8$vJnU2ANeSRoF".getBytes(), "AES"),
        new IvParameterSpec(iv.getBytes()));
    return iv + Base64.getEncoder().encodeToString(c.doFinal(json.getBytes(StandardCharsets.UTF_8)));
  }

  /**
   * Open Graph meta tags shared by the FeiChangAi and MH4499 detail pages: title T, author A,
   * intro I, update time U, status S and image c.jpg.
   */
  static final String OG = "<meta property='og:novel:book_name' content='T'><meta property="
      + "'og:novel:author' content='A'><meta property='og:description' content='I'><meta property="
      + "'og:novel:update_time' content='U'><meta property='og:novel:status' content='S'>"
      + "<meta property='og:image' content='c.jpg'>";

  @Test
  public void aiGuoMan() throws Exception {
    AiGuoMan s = src(new AiGuoMan());
    assertEquals("http://h/search?key=abc", url(s.getSearchRequest("abc")));
    // The author and update time stay null; the relative detail link is joined to the host.
    assertEquals("101|T|null|null|第2话|c.jpg|http://h/b/1", list(s.getInfoList("<ul class='mh-list'>"
        + "<li><h2 class='title'><a href='/b/1'>T</a></h2><img src='c.jpg'><p class='chapter'><a>第2话"
        + "</a></p></li></ul>")));
    // Chapters listed 1 then 2 come out reversed: chapter 2 gets id 1 and chapter 1 gets id 0. The
    // update time is empty and the status is null.
    assertEquals("101|T|A|I||null|c.jpg|1 2 http://h/c/2|0 1 http://h/c/1", detail(s,
        "<p class='detail-info-title'>T</p><p class='detail-info-tip'><a>A</a></p><p class="
        + "'detail-info-content'>I</p><img class='detail-info-cover' src='c.jpg'><div id="
        + "'chapterlistload'><a href='/c/1'>1</a><a href='/c/2'>2</a></div>"));
    // The escaped slashes in the decrypted JSON are unescaped into plain paths.
    assertEquals("/a/1.jpg,/a/2.jpg", content(s, "<script>var params = '"
        + aes("{\"images\":[\"\\/a\\/1.jpg\",\"\\/a\\/2.jpg\"]}") + "';</script>"));
    Map<String, String> rank = s.getRankMap();
    assertEquals(80, rank.size());
    assertEquals("http://h/category/tags/2569", rank.get("奇幻"));
  }

  @Test
  public void feiChangAi() {
    FeiChangAi s = src(new FeiChangAi());
    Request search = s.getSearchRequest("abc");
    // Search is a POST to a fixed endpoint and sends a mobile User-Agent, as the content request
    // does.
    assertEquals(j("POST", "http://wap.veryim.com/statics/qingtiancms.ashx", true),
        j(search.method(), url(search), search.header("User-Agent").contains("Mobile")));
    assertTrue(s.getContentRequest("http://h/1").header("User-Agent").contains("Mobile"));
    // The list is read from JSON, and its relative url is joined to the host.
    assertEquals("102|N|A|t|c|null|http://h/b/1/", list(s.getInfoList("{\"data\":[{\"name\":\"N\","
        + "\"authors\":\"A\",\"last_updatetime\":\"t\",\"last_update_chapter_name\":\"c\",\"url\":"
        + "\"/b/1/\"}]}")));
    assertEquals("102|R|null|null|c|i.jpg|http://h/b/2/", list(s.getRankInfoList("<ul id='listbody'>"
        + "<li><a class='txtA' href='/b/2/'>R</a><span class='info'>c</span><img src='i.jpg'></li>")));
    // The nnmore item is not a chapter; page order 2 then 1 gives ids 1 and 0.
    assertEquals("102|T|A|I|U|S|c.jpg|1 2 http://h/x/2.html|0 1 http://h/x/1.html", detail(s, OG
        + "<div id='list'><ul><li><a href='/x/2.html'><span>2</span></a></li><li><a href="
        + "'/x/1.html'><span>1</span></a></li><li class='nnmore'><a>more</a></li></ul></div>"));
    // The Base64 text decodes to image names joined by a separator, and they are split back apart.
    assertEquals("a.jpg,b.jpg", content(s, "<script>var qTcms_S_m_murl_e=\""
        + b64("a.jpg$qingtiandy$b.jpg") + "\";</script>"));
    Map<String, String> rank = s.getRankMap();
    assertEquals(100, rank.size());
    assertEquals("http://h/shaonv/", rank.get("少女"));
  }

  @Test
  public void guoMan() throws Exception {
    GuoMan s = src(new GuoMan());
    assertEquals("http://h/search?key=abc", url(s.getSearchRequest("abc")));
    assertEquals("103|T|null|null|c|c.jpg|http://h/b/1", list(s.getInfoList("<li class="
        + "'stui-vodlist__item'><a href='/b/1' data-original='c.jpg'></a><h4><a>T</a></h4><span "
        + "class='pic-text'>c</span></li>")));
    assertEquals("103|T|A|I|U|null|c.jpg|1 2 http://h/c/2|0 1 http://h/c/1", detail(s, "<h3 class="
        + "'title'>T</h3><div class='stui-content__detail'><p>0</p><p>U</p><p>A</p></div><div class="
        + "'stui-content__desc'>I</div><img class='img-responsive' data-original='c.jpg'><ul class="
        + "'stui-content__playlist'><li><a href='/c/1'>1</a></li><li><a href='/c/2'>2</a></li></ul>"));
    // The image path is placed on a fixed image host rather than the source index.
    assertEquals("https://img1.baipiaoguai.org/a/1.jpg", content(s, "params = '"
        + aes("{\"images\":[\"\\/a\\/1.jpg\"]}") + "';"));
    // Rank values are format patterns whose %d is the page number.
    assertEquals("http://h/category/list/1/page/3",
        String.format(s.getRankMap().get("全部"), 3));
    assertTrue(s.isVip());
  }

  @Test
  public void guFeng() {
    GuFeng s = src(new GuFeng());
    assertEquals("http://h/search/?keywords=abc", url(s.getSearchRequest("abc")));
    // An absolute detail link is kept as it is, and the update prefix is stripped so only 第3话
    // remains.
    assertEquals("104|T|null|null|第3话|c.jpg|http://x/b/1/", list(s.getInfoList("<ul class="
        + "'book-list'><li><p class='ell'><a href='http://x/b/1/'>T</a></p><span class='tt'>更新至第3话"
        + "</span><img src='c.jpg'></li></ul>")));
    // The intro's 漫画简介： prefix is stripped.
    assertEquals("104|T|A|I|U|null|c.jpg|1 2 http://h/c/2|0 1 http://h/c/1", detail(s, "<div class="
        + "'book-title'><span>T</span></div><ul class='detail-list'><li>0</li><li><span>0</span><span>"
        + "<a>A</a></span></li></ul><div id='intro-all'><p>漫画简介：I</p></div><span class='sj'>U</span>"
        + "<img class='pic' src='c.jpg'><ul id='chapter-list-1'><li><a href='/c/1'><span>1</span></a>"
        + "</li><li><a href='/c/2'><span>2</span></a></li></ul>"));
    // chapterPath and each image name are joined onto a fixed resource host.
    assertEquals("https://res.xiaoqinre.com/p/1/a.jpg,https://res.xiaoqinre.com/p/1/b.jpg",
        content(s, "<script>var chapterImages = [\"a.jpg\",\"b.jpg\"];var chapterPath = \"p/1/\";"));
    assertEquals("http://h/list/wanjie/2/", String.format(s.getRankMap().get("已完结"), 2));
  }

  @Test
  public void hmKanKan() {
    HMKanKan s = src(new HMKanKan());
    assertEquals("http://h/search?keyword=abc", url(s.getSearchRequest("abc")));
    // The cover comes from the style's background url, joined to the host. The chapter text lands
    // in the update-time field, and the update chapter is null.
    assertEquals("105|T|null|c|null|http://h/c.jpg|http://h/b/1", list(s.getInfoList("<ul class="
        + "'mh-list'><li><div class='mh-item'><p style='background: url(/c.jpg)'></p></div><h2><a href="
        + "'/b/1'>T</a></h2><p class='chapter'><a>c</a></p></li></ul>")));
    // The 作者： and 更新时间： prefixes are stripped, and the status comes from the span nested inside
    // the update span.
    assertEquals("105|T|A|I|U|S|http://h/c.jpg|1 2 http://h/c/2|0 1 http://h/c/1", detail(s,
        "<div class='banner_border_bg'><img alt='T' src='/c.jpg'></div><div class='info'><p>0</p><p>1"
        + "</p><p>作者：A</p></div><p class='content'>I</p><p class='tip'><span>0</span><span>1</span>"
        + "<span>更新时间：U<span>S</span></span></p><ul id='detail-list-select'><li><a href='/c/1'>1"
        + "</a></li><li><a href='/c/2'>2</a></li></ul>"));
    assertEquals("http://h/p/1.jpg,http://h/p/2.jpg", content(s, "<div class='comiclist'><img "
        + "data-original='/p/1.jpg'><img data-original='/p/2.jpg'></div>"));
    assertTrue(s.getRankMap().isEmpty());
  }

  @Test
  public void mh4499() {
    MH4499 s = src(new MH4499());
    assertEquals("http://h/?searchkey=abc", url(s.getSearchRequest("abc")));
    assertEquals("107|T|null|null|c|c.jpg|http://h/b/1", list(s.getInfoList("<div class="
        + "'classification'><a href='/b/1'>T</a><img data-src='c.jpg'><p class='describe'><a>c</a>"
        + "</p></div>")));
    assertEquals("107|T|A|I|U|S|c.jpg|1 2 http://h/c/2|0 1 http://h/c/1", detail(s, OG + "<ul id="
        + "'detail-list-select-1'><li><a href='/c/1'>1</a></li><li><a href='/c/2'>2</a></li></ul>"));
    // Only images inside imgpic count; x.jpg outside it is ignored.
    assertEquals("a.jpg,b.jpg", content(s, "<img data-src='x.jpg'><div class='imgpic'><img data-src="
        + "'a.jpg'><img data-src='b.jpg'></div>"));
    Map<String, String> rank = s.getRankMap();
    // 30 entries: category values are %d page patterns, while the overall ranking is a plain URL.
    assertEquals(j(30, "http://h/sort/xiaoyuan/%d/", "http://h/top.html?type=0"),
        j(rank.size(), rank.get("校园"), rank.get("阅读总榜")));
  }

  @Test
  public void mhOl() {
    MHOl s = src(new MHOl());
    assertEquals("http://h/search?key=abc", url(s.getSearchRequest("abc")));
    assertEquals("106|T|null|null|c|c.jpg|http://h/b/1", list(s.getInfoList("<li class='vbox'><a "
        + "href='/b/1'><span>c</span></a><h4><a>T</a></h4><mip-img src='c.jpg'></mip-img></li>")));
    // Here the page lists chapter 2 before chapter 1, and the ids still come out as 1 for chapter
    // 2 and 0 for chapter 1.
    assertEquals("106|T|A|I||null|c.jpg|1 2 http://h/c/2|0 1 http://h/c/1", detail(s, "<h4>T</h4><p "
        + "class='dir'>A</p><div class='tbox_js'>I</div><div class='img'><img src='c.jpg'></div><ul "
        + "class='list_block'><li><a href='/c/2'>2</a></li><li><a href='/c/1'>1</a></li></ul>"));
    assertEquals("a.jpg,b.jpg", content(s, "<img id='comic_pic' src='a.jpg'><img id='comic_pic' "
        + "src='b.jpg'>"));
    // The rank key is written with the character the source itself uses.
    assertEquals("http://h/category/tags/48/page/%d", s.getRankMap().get("冒險"));
  }

  @Test
  public void mhZhan() {
    MHZhan s = src(new MHZhan());
    assertEquals("http://h/index.php/search?key=abc", url(s.getSearchRequest("abc")));
    assertEquals("100|T|null|null|c|c.jpg|http://h/b/1", list(s.getInfoList("<div id='contents'><a "
        + "href='/b/1'><img data-original='c.jpg'><h3>T</h3><p>c</p></a></div>")));
    assertEquals("100|T|A|I|U|S|c.jpg|1 2 http://h/c/2|0 1 http://h/c/1", detail(s, "<div class="
        + "'wp'><h1>T</h1></div><div class='d-vod-info'><p>0</p><p>1</p><p>A</p><p><em>S</em></p><p>4"
        + "</p><p>5</p><p>U</p></div><div class='d-des'>I</div><div class='d-vod-pic'><img src='c.jpg'>"
        + "</div><div class='d-player-list'><a href='/c/1'>1</a><a href='/c/2'>2</a></div>"));
    // The payload is Base64 of the Base64 JSON XOR-ed character by character with the key, whose 8
    // characters repeat through i % 8; the source has to undo both layers to reach the image URLs.
    String key = "4-4ZY57U";
    String inner = b64("[{\"url\":\"http:\\/\\/i\\/1.jpg\"},{\"url\":\"http:\\/\\/i\\/2.jpg\"}]");
    StringBuilder xor = new StringBuilder();
    for (int i = 0; i < inner.length(); i++) {
      xor.append((char) (inner.charAt(i) ^ key.charAt(i % 8)));
    }
    assertEquals("http://i/1.jpg,http://i/2.jpg", content(s, "var DATA='" + b64(xor.toString())
        + "';"));
    // This source offers no rank categories.
    assertTrue(s.getRankMap().isEmpty());
  }
}
