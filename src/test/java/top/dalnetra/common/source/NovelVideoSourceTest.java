/*
 * Exercises every novel and video Source against tiny hand-written pages shaped like what each
 * parser selects, checking search requests, search and rank lists, detail pages, chapter text or
 * play urls, and rank maps. Most results are flattened to pipe-joined strings by the list, detail
 * and content helpers shared from ComicSourceTest and compared whole. Sources that fetch in
 * several steps are driven through chain, which replays their buildRequest calls in order. The map
 * chain returns is then handed to text, content or detail, so that the final parse can read what
 * the earlier pages left behind.
 */
package top.dalnetra.common.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static top.dalnetra.common.source.ComicSourceTest.content;
import static top.dalnetra.common.source.ComicSourceTest.detail;
import static top.dalnetra.common.source.ComicSourceTest.j;
import static top.dalnetra.common.source.ComicSourceTest.list;
import static top.dalnetra.common.source.ComicSourceTest.src;
import static top.dalnetra.common.source.ComicSourceTest.url;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.Request;
import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;
import top.dalnetra.common.source.novel.BaYi;
import top.dalnetra.common.source.novel.LingYu;
import top.dalnetra.common.source.novel.QingWenKu;
import top.dalnetra.common.source.novel.QuanShu;
import top.dalnetra.common.source.novel.QuanXiaoShuo;
import top.dalnetra.common.source.novel.ReXin;
import top.dalnetra.common.source.novel.YiQi;
import top.dalnetra.common.source.video.DiLiDiLi;
import top.dalnetra.common.source.video.HaoHuaZY;
import top.dalnetra.common.source.video.HuYaZY;
import top.dalnetra.common.source.video.JinYingZY;
import top.dalnetra.common.source.video.PiPiDan;
import top.dalnetra.common.source.video.RenRen;
import top.dalnetra.common.source.video.YingHua3;

/** Each novel and video source on tiny pages in the shape its selectors read; hosts are http://h. */
public class NovelVideoSourceTest {

  /**
   * Runs a buildRequest chain as CommonCallback does and gives its lastParams: urlPages alternate
   * a url and the page it answers; each built request must ask for the next url, the last none.
   */
  static Map<String, Object> chain(Source s, String type, String... urlPages) {
    // One map is shared by every step, so whatever buildRequest stores while reading one page is
    // still there for the next call and for the caller afterwards.
    Map<String, Object> last = new LinkedHashMap<>();
    // Pairs are read two at a time; an odd count of arguments makes urlPages[i + 1] throw on the
    // last url.
    for (int i = 0; i < urlPages.length; i += 2) {
      // Each step gets a fresh params map holding only the url its page was fetched from.
      Map<String, Object> now = new HashMap<>();
      now.put("url", urlPages[i]);
      Request r = s.buildRequest(urlPages[i + 1], type, now, last);
      assertEquals(i + 2 < urlPages.length ? urlPages[i + 2] : null, r == null ? null : url(r));
    }
    return last;
  }

  /** A novel chapter's text, which comes as one Content. */
  static String text(Source s, String html, Map<String, Object> params) {
    // The chapter id 7 is arbitrary; the next asserts check that it is copied onto the single
    // Content produced.
    List<Content> list = s.getContentList(html, 7, params);
    assertEquals(1, list.size());
    assertEquals(7, list.get(0).getChapterId());
    return list.get(0).getContent();
  }

  static String rank(Source s, String title) {
    Map<String, String> rank = s.getRankMap();
    return rank.size() + "|" + rank.get(title);
  }

  /** The empty sources read blank selectors, the page itself. */
  static void empty(Source s, int id) {
    String page = "<a href='/c/1'>c1</a><img src='i.jpg'>";
    // setSourceIndex is only called further down, so the relative href /c/1 is expected back
    // unresolved here.
    assertEquals(id + "||null|null|null|i.jpg|/c/1", list(s.getInfoList(page)));
    assertEquals(id + "||null|null|null|i.jpg|/c/1", list(s.getRankInfoList(page)));
    assertEquals(id + "|||||null|i.jpg|0 c1 /c/1", detail(s, page));
    assertTrue(s.getRankMap().isEmpty());
    s.setSourceIndex("http://h/");
    // Once an index is set, the keyword is appended to it directly, with no path or query name.
    assertEquals("http://h/abc", url(s.getSearchRequest("abc")));
  }

  /**
   * Both BaYi and LingYu must reduce this to the three lines a, b and c. That pins how they drop
   * the link text around b, trim the &nbsp; padding around c and leave out the closing sentence
   * with its trailing d.
   */
  static final String BR = "<div id='content'>a<br>https://www.x81zw.cob<br>&nbsp;c&nbsp;<br>"
      + "无尽的昏迷过后，时宇猛地从床上起身。d</div>";

  @Test
  public void emptyNovel() {
    EmptyNovel s = new EmptyNovel();
    empty(s, 200);
    // The entity is unescaped, the blank paragraph is dropped and the trailing <br> adds no empty
    // line.
    assertEquals("a&b\nc", text(s, "<div id='content'><p>a&amp;b</p><p> </p><p>c<br></p></div>",
        Map.of()));
  }

  @Test
  public void baYi() {
    BaYi s = src(new BaYi());
    assertEquals("http://h/search.php?keyword=abc", url(s.getSearchRequest("abc")));
    String p = "<p class='result-game-item-info-tag'>";
    // Of the four info-tag paragraphs, the author is the second span of the first, the update is
    // the second span of the third, and the chapter is the link in the fourth; the second is
    // empty. The relative cover and book links come back absolute on host h.
    assertEquals("201|T|A|U|C|http://h/c.jpg|http://h/b/1", list(s.getInfoList("<div class="
        + "'result-item'><h3><a href='/b/1'>T</a></h3><img src='/c.jpg'><div>" + p + "<span>0</span>"
        + "<span>A</span></p>" + p + "</p>" + p + "<span>0</span><span>U</span></p>" + p + "<a>C</a>"
        + "</p></div></div>")));
    // The update is the parenthesised text after the chapter link in the s3 span; the row has no
    // image, so the cover is null.
    assertEquals("201|R|A|U|C|null|http://h/b/2", list(s.getRankInfoList("<div id='newscontent'><ul>"
        + "<li><span class='s2'><a href='/b/2'>R</a></span><span class='s3'><a>C</a>(U)</span><span "
        + "class='s5'>A</span></li></ul></div>")));
    // The "作 者：" label is stripped from the author, and the update is taken from the third <p>.
    // Chapters are numbered from 0 in page order.
    assertEquals("201|T|A|I|U|null|http://h/c.jpg|1 2 http://h/c/2|0 1 http://h/c/1", detail(s,
        "<div id='info'><h1>T</h1><p>作 者：A</p><p></p><p>U</p></div><div id='intro'><p>I</p></div>"
        + "<div id='fmimg'><img src='/c.jpg'></div><div id='list'><dd><a href='/c/1'>1</a></dd><dd>"
        + "<a href='/c/2'>2</a></dd></div>"));
    assertEquals("a\nb\nc", text(s, BR, Map.of()));
    assertEquals("8|http://h/sort1/", rank(s, "玄幻小说"));
  }

  @Test
  public void lingYu() {
    LingYu s = src(new LingYu());
    assertEquals("http://h/search.php?keyword=abc", url(s.getSearchRequest("abc")));
    // The same row feeds both lists, but search must report V from s6 as the update while rank
    // reports U from s5.
    String li = "<li><a href='/b/1'>T</a><span class='s3'><a>C</a></span><span class='s4'><a>A</a>"
        + "</span><span class='s5'>U</span><span class='s6'>V</span></li>";
    assertEquals("202|T|A|V|C|null|http://h/b/1", list(s.getInfoList("<div id='main'>" + li + "</div>")));
    assertEquals("202|T|A|U|C|null|http://h/b/1", list(s.getRankInfoList("<div id='newscontent'>"
        + "<div class='l'>" + li + "</div></div>")));
    // The fifteen filler entries ahead of the real chapters must not appear in the expected
    // chapter list, and the "最后更新：" prefix is removed from the update.
    assertEquals("202|T|A|I|U|null|http://h/c.jpg|1 2 http://h/c/2|0 1 http://h/c/1", detail(s,
        "<div id='info'><h1>T</h1><p><a>A</a></p><p></p><p>最后更新：U</p></div><div id='intro'>I</div>"
        + "<div id='fmimg'><img src='/c.jpg'></div><div id='list'>" + "<dd><a href='/x'>x</a></dd>"
        .repeat(15) + "<dd><a href='/c/1'>1</a></dd><dd><a href='/c/2'>2</a></dd></div>"));
    assertEquals("a\nb\nc", text(s, BR, Map.of()));
    assertEquals("10|http://h/1_1/", rank(s, "玄幻魔法"));
  }

  @Test
  public void qingWenKu() {
    QingWenKu s = src(new QingWenKu());
    assertEquals("http://h/search/?kw=abc", url(s.getSearchRequest("abc")));
    // "A 丨 U" is split into author and update; the cover stays relative as c.jpg.
    String book = "<img src='c.jpg'><div class='book-extra'>A 丨 U</div>";
    assertEquals("203|T|A|U|null|c.jpg|http://h/b/1", list(s.getInfoList("<a class='search-book' "
        + "href='/b/1'><div class='book-name'><b>T</b></div>" + book + "</a>")));
    assertEquals("203|R|A|U|null|c.jpg|http://h/b/2", list(s.getRankInfoList("<div class='rank-book'>"
        + "<a class='book-name' href='/b/2'>R</a>" + book + "</div>")));
    assertEquals("203|T|A|I|U|null|c.jpg|1 2 http://h/c/2|0 1 http://h/c/1", detail(s, "<h1 class="
        + "'book-title'>T</h1><div class='name'><a>A</a></div><div class='about-text text-content-"
        + "actual'><p>I</p></div><div class='book-last-update'>更新于U</div><div class='book-cover'>"
        + "<img src='c.jpg'></div><div class='chapter'><a href='/c/1'>1</a></div><div class='chapter'>"
        + "<a href='/c/2'>2</a></div>"));
    // Paragraph text is trimmed, and the paragraph holding only an <i> element is left out of the
    // result.
    assertEquals("a\nb", text(s, "<div class='article-text'><p> a </p><p><i>x</i></p><p>b</p></div>",
        Map.of()));
    // The rank url keeps a %d placeholder for the page number.
    assertEquals("35|http://h/cat/1.html?sort=hot&sign=-1&page=%d", rank(s, "幻想"));
  }

  @Test
  public void retiredNovels() {
    for (Source s : new Source[]{new QuanShu(), new QuanXiaoShuo()}) {
      // Neither source goes through src; each must report invalid and return null for both the
      // search request and the rank map.
      assertEquals(j(false, null, null), j(s.isValid(), s.getSearchRequest("abc"), s.getRankMap()));
    }
  }

  @Test
  public void reXin() {
    ReXin s = src(new ReXin());
    Request search = s.getSearchRequest("abc");
    FormBody form = (FormBody) search.body();
    // The search is a POST form whose first two fields are searchtype=all and the keyword under
    // searchkey.
    assertEquals("POST|http://h/search/|searchtype all searchkey abc", j(search.method(), url(search),
        String.join(" ", form.name(0), form.value(0), form.name(1), form.value(1))));
    // The cover is read from the image's data-original attribute, not src.
    assertEquals("206|T|A|U|C|c.jpg|http://h/b/1", list(s.getInfoList("<li class='searchresult'><div>"
        + "<a href='/b/1'><img data-original='c.jpg'></a></div><div><p>A</p><h3>T</h3><span class="
        + "'s_gray'>U</span><p><a>C</a></p></div></li>")));
    assertEquals("206|R|A|U|null|i.jpg|http://h/b/2", list(s.getRankInfoList("<div class="
        + "'side_commend'><li><a href='/b/2'><img data-original='i.jpg'></a><h2>R</h2><i class="
        + "'fa-user-circle-o'>A</i><em class='blue'>U</em></li></div>")));
    assertEquals("206|T|A|I|U|S|c.jpg|1 2 http://x/c/2|0 1 http://h/c/1", detail(s, "<div class="
        + "'novel_info_main'><img src='c.jpg'><div class='novel_info_title'><h1>T</h1><a>A</a><p><b>"
        + "</b><b></b><span>S</span></p></div></div><div class='intro'><p></p><p>I</p></div><em class="
        + "'s_gray'>U</em><div class='chapter_list'>" + "<li></li>".repeat(12) + "<li><a href='/c/1'>"
        + "1</a></li><li><a href='http://x/c/2'>2</a></li></div>"));
    // The first page's next link reads 下一页 and must trigger a request for the second part. The
    // second page's link reads 下一章 and must end the chain with no request.
    Map<String, Object> last = chain(s, "content", "http://h/c/1", "<article id='article'><p>a</p>"
        + "</article><a id='next_url' href='/c/1_2'>下一页</a>", "http://h/c/1_2", "<article id="
        + "'article'><p>b</p></article><a id='next_url' href='/c/2'>下一章</a>");
    // The page passed is empty, so the joined text a and b can only come from what chain
    // accumulated in last.
    assertEquals("a\nb", text(s, "", last));
    assertEquals("8|http://h/sort/1/%d/", rank(s, "玄幻"));
  }

  @Test
  public void yiQi() {
    YiQi s = src(new YiQi());
    assertEquals("http://h/search.html?kw=abc", url(s.getSearchRequest("abc")));
    String li = "<li><img data-original='c.jpg'><div class='name'><a href='/xs/1/'>T</a></div><div "
        + "class='author'>A</div></li>";
    assertEquals("207|T|A|null|null|c.jpg|http://h/xs/1/", list(s.getInfoList("<div class="
        + "'result_list'>" + li + "</div>")));
    assertEquals("207|T|A|null|null|c.jpg|http://h/xs/1/", list(s.getRankInfoList("<div class="
        + "'list'>" + li + "</div>")));
    String chapters = "<div class='list'><li><a href='/xs/1/1/'><p>1</p></a></li><li><a href="
        + "'/xs/1/2/'><p>2</p></a></li></div>";
    // The detail page at /xs/1/ must lead to a request for /list/1/, and the chapter page ends the
    // chain.
    Map<String, Object> last = chain(s, "detail", "http://h/xs/1/", "<div class='name'><h1>T</h1>"
        + "<span>A 著</span></div><div class='description'>I</div><div class='detail'><div></div>"
        + "<div></div><div></div><div><b></b><b></b><span>U</span></div></div><div class='image'>"
        + "<img data-original='c.jpg'></div>", "http://h/list/1/", chapters);
    // Title, author (with " 著" stripped), intro and update come from the first page by way of
    // last, and the chapters come from the page passed here.
    assertEquals("207|T|A|I|U|null|c.jpg|1 2 http://h/xs/1/2/|0 1 http://h/xs/1/1/",
        detail(s, chapters, last, new EntityInfo()));
    // The first page's "本章未完" notice paragraph must not reach the text. Its next link to /xs/1/1/2
    // is followed, while the second page's link to /xs/1/2 ends the chain.
    last = chain(s, "content", "http://h/xs/1/1/", "<div class='content'><p>a</p><p>本章未完，点击"
        + "[下一页]继续阅读--&gt;&gt;</p></div><a id='next' href='/xs/1/1/2'>", "http://h/xs/1/1/2",
        "<div class='content'><p>b</p></div><a id='next' href='/xs/1/2'>");
    assertEquals("a\nb", text(s, "", last));
    assertEquals("21|http://h/all/0_1_0_0_0_1.html", rank(s, "玄幻"));
  }

  @Test
  public void diLiDiLi() {
    DiLiDiLi s = src(new DiLiDiLi());
    assertTrue(url(s.getSearchRequest("abc")).endsWith("&dect=0&q=abc"));
    // The search answer is a callback wrapping a JSON array; the number 12 under lianzaijs becomes
    // "12集", and the relative url is resolved against h.
    assertEquals("301|T|null|null|12集|c.jpg|http://h/v/1/", list(s.getInfoList("cb([{\"title\":"
        + "\"T\",\"lianzaijs\":12,\"thumb\":\"c.jpg\",\"url\":\"/v/1/\"}],[])")));
    // The playlist lists 2 before 1, yet chapter 0 is /p/1, so the order on the page is reversed.
    assertEquals("301|T|null|I|null|null|c.jpg|1 2 http://h/p/2|0 1 http://h/p/1", detail(s, "<dt "
        + "class='name'>T</dt><div class='des2'>I</div><div class='pic'><img data-original='c.jpg'>"
        + "</div><ul id='ul_playlist_1'><li><a href='/p/2'>2</a></li><li><a href='/p/1'>1</a></li>"
        + "</ul>"));
    String js = "var pn=2;a[1]=\"http://v/1.m3u8,0\";a[2]=\"http://v/2.m3u8,0\";";
    // The play page names id 345 and a script with a ?v=1 query; the request expected next is that
    // script's url without the query.
    Map<String, Object> last = chain(s, "content", "http://h/p/1", "<script>var pl_dy_id=345;"
        + "</script><script src=\"http://h/d/345.js?v=1\"></script>", "http://h/d/345.js", js);
    // The result is a[2]'s url with its ",0" suffix removed.
    assertEquals("http://v/2.m3u8", content(s, js, last));
    assertTrue(s.getRankMap().isEmpty());
  }

  @Test
  public void haoHuaZY() {
    HaoHuaZY s = src(new HaoHuaZY());
    assertEquals("http://h/index.php/vod/search.html?wd=abc", url(s.getSearchRequest("abc")));
    // The chapter C sits in an <em> inside the link, and the title T excludes it.
    assertEquals("302|T|null|U|C|null|http://h/v/1", list(s.getInfoList("<div class='list-item'><a "
        + "href='/v/1'>T<em>C</em></a><span class='list-time'>U</span></div>")));
    EntityInfo i = new EntityInfo();
    // The author and update come from the second and eighth <li>, and each play entry "n$url" is
    // split at the $. The status asserted below is read from the same page, whose category is 伦理片.
    assertEquals("302|T|A|I|U|null|c.jpg|1 2 http://v/2.m3u8|0 1 http://v/1.m3u8", detail(s, "<a "
        + "class='vod-bread-type'>伦理片</a><div class='vod-title'><h2>T</h2></div><div class="
        + "'vod-detail'><li></li><li><span>A</span></li>" + "<li></li>".repeat(5) + "<li><span>U</span>"
        + "</li></div><div class='vod-introduce'><p>I</p></div><div class='vod-img'><img src='c.jpg'>"
        + "</div><div>" + "<p></p>".repeat(7) + "<div class='vod-list'><div class='list-item'><a>1$"
        + "http://v/1.m3u8</a></div><div class='list-item'><a>2$http://v/2.m3u8</a></div></div></div>",
        new LinkedHashMap<>(), i));
    assertEquals(2, i.getStatus());
    // A single step on an m3u8 url must request nothing more, and content returns that url rather
    // than the "#EXTM3U" body.
    assertEquals("http://v/2.m3u8", content(s, "#EXTM3U", chain(s, "content", "http://v/2.m3u8",
        "#EXTM3U")));
    assertEquals("32|http://h/index.php/vod/type/id/6/page/%d.html?ac=detail", rank(s, "日剧"));
  }

  /** HuYaZY and JinYingZY read the same pages. */
  static void zy(Source s, int id) {
    // The brackets around 第10集 are stripped from the chapter.
    assertEquals(id + "|T|null|U|第10集|null|http://h/v/1", list(s.getInfoList("<div class='xing_vb'>"
        + "<ul><li><a href='/v/1'>T<em>[第10集]</em></a><span class='xing_vb7'>U</span></li></ul>"
        + "</div>")));
    EntityInfo i = new EntityInfo();
    // Chapters come from the play_2 links' titles and hrefs, and the category block again holds
    // 伦理片, with status 2 expected below.
    assertEquals(id + "|T|null|I|U|null|c.jpg|1 2 http://v/2.m3u8|0 1 http://v/1.m3u8", detail(s,
        "<div class='vodBox'><img src='c.jpg'><h2>T</h2><ul>" + "<li></li>".repeat(7) + "<li><span>U"
        + "</span></li></ul></div><div class='vodinfobox'>伦理片</div><div class='vodplayinfo'>I</div>"
        + "<div id='play_2'><li><a title='1' href='http://v/1.m3u8'></a></li><li><a title='2' href="
        + "'http://v/2.m3u8'></a></li></div>", new LinkedHashMap<>(), i));
    assertEquals(2, i.getStatus());
    assertEquals("http://v/2.m3u8", content(s, "#EXTM3U", chain(s, "content", "http://v/2.m3u8",
        "#EXTM3U")));
  }

  @Test
  public void huYaZY() {
    HuYaZY s = src(new HuYaZY());
    assertEquals("http://h/index.php/vod/search.html?wd=abc", url(s.getSearchRequest("abc")));
    zy(s, 303);
    assertEquals("26|http://h/index.php/vod/type/id/13/page/%d.html?ac=detail", rank(s, "恐怖片"));
  }

  @Test
  public void jinYingZY() {
    JinYingZY s = src(new JinYingZY());
    assertEquals("http://h/index.php/vod/search.html?submit=search&wd=abc",
        url(s.getSearchRequest("abc")));
    zy(s, 304);
    assertEquals("26|http://h/index.php/vod/type/id/29/page/%d.html?ac=detail", rank(s, "体育赛事"));
  }

  static final String CARD = "<div class='module-card-item'><a href='/v/1'><img data-original="
      + "'/c.jpg'></a><div class='module-card-item-title'><strong>T</strong></div><div class="
      + "'module-item-note'>C</div></div>";
  /**
   * Only panel1's links are expected among the chapters, so panel2's /x must be ignored. The two
   * sources map the info items to different fields, as their expected details show.
   */
  static final String PANEL = "<div class='module-item-pic'><img src='c.jpg'></div><div class="
      + "'module-info-main'><h1>T</h1><div class='module-info-introduction-content'><p>I</p></div>"
      + "<div class='module-info-item-content'>A</div><p class='module-info-item-content'>U</p></div>"
      + "<div id='panel1'><a class='module-play-list-link' href='/p/1'><span>1</span></a><a class="
      + "'module-play-list-link' href='/p/2'><span>2</span></a></div><div id='panel2'><a class="
      + "'module-play-list-link' href='/x'><span>x</span></a></div>";

  @Test
  public void piPiDan() {
    PiPiDan s = src(new PiPiDan());
    assertEquals("http://h/vodsearch/-------------.html?wd=abc", url(s.getSearchRequest("abc")));
    assertEquals("305|T|null|null|C|/c.jpg|http://h/v/1", list(s.getInfoList(CARD)));
    assertEquals("305|T|A||U|null|c.jpg|1 2 http://h/p/2|0 1 http://h/p/1", detail(s, PANEL));
    // The player JSON's escaped slashes must come back as a plain url.
    assertEquals("http://v/1.m3u8", content(s, "<script>var player_aaaa={\"flag\":\"play\",\"url\":"
        + "\"http:\\/\\/v\\/1.m3u8\",\"n\":2}</script>"));
    assertTrue(s.getRankMap().isEmpty());
  }

  @Test
  public void renRen() {
    RenRen s = src(new RenRen());
    // RenRen reports invalid but is still expected to parse everything below.
    assertFalse(s.isValid());
    assertEquals("http://h/index.php/vod/search.html?wd=abc", url(s.getSearchRequest("abc")));
    assertEquals("300|T|null|null|C|http://h/c.jpg|http://h/v/1", list(s.getInfoList(CARD)));
    assertEquals("300|T||I|A|null|c.jpg|1 2 http://h/p/2|0 1 http://h/p/1", detail(s, PANEL));
    // With no player data in the page, content must give an empty string.
    assertEquals("", content(s, PANEL));
    assertTrue(s.getRankMap().isEmpty());
  }

  @Test
  public void yingHua3() {
    YingHua3 s = src(new YingHua3());
    assertEquals("http://h/search/abc", url(s.getSearchRequest("abc")));
    // The "更新至" prefix is dropped, leaving 第2集.
    assertEquals("306|T|null|null|第2集|c.jpg|http://h/v/1", list(s.getInfoList("<div class='lpic'>"
        + "<li><a href='/v/1'><img src='c.jpg'></a><h2><a title='T'>T</a></h2><span><font>更新至第2集"
        + "</font></span></li></div>")));
    // As with DiLiDiLi, the playlist order on the page is reversed in the chapters.
    assertEquals("306|T|null|I|null|null|c.jpg|1 2 http://h/p/2|0 1 http://h/p/1", detail(s, "<div "
        + "class='rate'><h1>T</h1></div><div class='info'>I</div><div class='thumb'><img src='c.jpg'>"
        + "</div><div class='movurl'><li><a href='/p/2'>2</a></li><li><a href='/p/1'>1</a></li>"
        + "</div>"));
    // The "$mp4" suffix on data-vid is removed.
    assertEquals("http://v/1.m3u8", content(s, "<div id='playbox' data-vid='http://v/1.m3u8$mp4'>"
        + "</div>"));
    assertEquals("37|http://h/japan/", rank(s, "日本"));
  }
}
