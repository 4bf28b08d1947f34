/*
 * Exercises the browse screens reached from MainActivity's home while every source's index points
 * at one MockWebServer. The dispatcher records each request path and answers from PAGES. A search
 * query ending in &q=k is mapped to the one search page, so only sources that request that path
 * get a result, and the rest get 404 and are listed as failed. start points the sources at the
 * server before MainActivity is built. stop resets the indexes, clears MAP_ENTITY and shuts the
 * server. list and row lay out the top screen's RecyclerView and read its rows.
 */
package com.qc.common.ui.fragment;

import static com.qc.common.UiTestHelper.all;
import static com.qc.common.UiTestHelper.await;
import static com.qc.common.UiTestHelper.dialog;
import static com.qc.common.UiTestHelper.open;
import static com.qc.common.UiTestHelper.text;
import static com.qc.common.UiTestHelper.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qc.common.en.data.Data;
import com.qc.common.skin.SkinInfo;
import com.qc.common.ui.activity.MainActivity;
import com.qc.common.util.SourceUtil;
import com.qc.mycomic.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import top.dalnetra.common.model.Source;
import top.dalnetra.common.model.video.BaseVideoSource;

/** Search, rank and chapter screens opened from the home, every source pointed at MockWebServer (404 unless listed). */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The map holds one search result as JSON, one video page with intro and two episodes (E1 then
     * E0), and one rank page with a single entry.
     */
    private static final Map<String, String> PAGES = Map.of(
            "/ssszz.php", "[{\"title\":\"V1\",\"lianzaijs\":\"2\",\"thumb\":\"\",\"url\":\"/v/1\"}]",
            "/v/1", "<dt class='name'>V1</dt><div class='des2'>Intro</div><ul id='ul_playlist_1'>"
                    + "<li><a href='/p/1'>E1</a></li><li><a href='/p/0'>E0</a></li></ul>",
            "/list/lianzai/1/", "<ul class='book-list'><li><p class='ell'><a href='/m/2'>R1</a></p><span class='tt'>更新至3话</span></li></ul>");
    private final MockWebServer server = new MockWebServer();
    private final List<Source> sources = SourceUtil.getSourceList(Source.class);
    /**
     * Synchronized because the dispatcher adds paths on the server's threads while the test reads
     * the list.
     */
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private String index;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                paths.add(r.getPath());
                // A path such as "/ssszz.php?a=1&q=k" becomes "/ssszz.php" and gets the search
                // page. Other queries stay unmatched and get 404.
                String page = PAGES.get(r.getPath().replaceAll("^/ssszz\\.php\\?.*&q=k$", "/ssszz.php"));
                return page == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(page);
            }
        });
        server.start();
        // server.url("") ends in a slash, which is stripped so that index + "/path" has a single
        // slash.
        index = server.url("").toString().replaceAll("/$", "");
        sources.forEach(s -> s.setSourceIndex(index));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        // The indexes live on the shared source objects, so they are reset after each test.
        sources.forEach(s -> s.setSourceIndex(null));
        Data.setMapData("MAP_ENTITY", null);
        server.shutdown();
    }

    private RecyclerView list() {
        RecyclerView list = top(main).getView().findViewById(R.id.recycleView);
        // Measuring and laying out at 1000 by 2000 makes the RecyclerView bind its holders, so
        // findViewHolderForAdapterPosition can return them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Row pos of the top screen's list: a chapter's title, or a result's title|info. */
    private String row(int pos) {
        View row = list().findViewHolderForAdapterPosition(pos).itemView;
        // Rows without text1 are chapter rows and use tvTitle. Result rows join text1 and text2
        // with "|".
        return row.findViewById(android.R.id.text1) == null ? text(row, the.one.base.R.id.tvTitle)
                : text(row, android.R.id.text1) + "|" + text(row, android.R.id.text2);
    }

    @Test
    public void searchAndOpen() throws Exception {
        List<Source> kind = SourceUtil.getSourceList(BaseVideoSource.class);
        View search = open(main, "搜索视频").getView();
        search.findViewById(R.id.btMain).performClick();
        // Searching with an empty box opens a dialog whose first text view holds the prompt.
        assertEquals("请输入搜索内容！", all(dialog(), TextView.class).get(0).getText().toString());
        ((EditText) search.findViewById(R.id.editText)).setText("k");
        search.findViewById(R.id.btMain).performClick();
        // the failed sources named, the others' results listed
        assertTrue(await(() -> "搜索失败：HaoHuaZY、HuYaZY、JinYingZY、皮皮蛋、YingHua3".equals(text(search, R.id.tvInfo))
                && list().getAdapter().getItemCount() == 1 && paths.size() >= kind.size()));
        assertEquals("V1|DiLiDiLi · 2集", row(0));
        // each source of the kind searched once, on this machine
        assertEquals(kind.size(), paths.size());
        // Each source's search url starts at index, so every search went to the MockWebServer.
        assertTrue(kind.stream().allMatch(s -> s.getSearchRequest("k").url().toString().startsWith(index + "/")));
        // the video's detail and chapters, newest first, the current one (id 0) marked
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        View chapter = top(main).getView();
        assertTrue(await(() -> list().getAdapter().getItemCount() == 2));
        assertEquals("Intro", text(chapter, R.id.tvInfo));
        assertEquals("E1 E0", row(0) + " " + row(1));
        // Row 0 (E1) keeps the normal text color, and row 1 (E0, id 0) has the selected color.
        int[] colors = {SkinInfo.text_color, SkinInfo.text_color_select};
        for (int pos = 0; pos < 2; pos++) {
            View row = list().findViewHolderForAdapterPosition(pos).itemView;
            assertEquals(colors[pos], ((TextView) row.findViewById(the.one.base.R.id.tvTitle)).getCurrentTextColor());
        }
        // the downloads of that entity
        chapter.findViewById(the.one.base.R.id.topbar_right_button1).performClick();
        assertTrue(top(main) instanceof DownloadFragment);
        assertEquals("E1 E0", row(0) + " " + row(1));
    }

    @Test
    public void rank() throws Exception {
        // The source screen's rank labels equal source 104's rank map keys, in the same order.
        open(main, "漫画排行");
        View rank = open(main, "GuFeng").getView();
        assertEquals(new ArrayList<>(SourceUtil.getSource(104).getRankMap().keySet()),
                all(rank.findViewById(R.id.llRank), TextView.class).stream().map(t -> t.getText().toString()).collect(Collectors.toList()));
        open(main, "连载中");
        // "连载中" requests /list/lianzai/1/. Its one entry shows as "R1|GuFeng · 3话", built from the
        // link and the span text.
        assertTrue(await(() -> list().getAdapter().getItemCount() == 1));
        assertEquals("R1|GuFeng · 3话", row(0));
        assertTrue(paths.contains("/list/lianzai/1/"));
    }
}
