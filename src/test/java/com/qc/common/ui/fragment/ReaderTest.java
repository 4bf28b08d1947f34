/*
 * Opens chapters through ChapterFragment for a comic, a novel and a video source, all of whose
 * indexes point at one MockWebServer. The dispatcher serves DETAIL at /d and PAGE for other paths.
 * /c/0 always gives a 404, any path in failOnce gives a 404 on its first request, and the Referer
 * of each /p/ image request is recorded. open builds the entity once per source, opens its chapter
 * screen and clicks a row. The tests check image headers, the current chapter, the failure text,
 * the novel text, and the video player's retry and playback.
 */
package com.qc.common.ui.fragment;

import static com.qc.common.UiTestHelper.await;
import static com.qc.common.UiTestHelper.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qc.common.en.data.Data;
import com.qc.common.ui.activity.GsyVideoActivity;
import com.qc.common.ui.activity.MainActivity;
import com.qc.common.util.SourceUtil;
import com.qc.mycomic.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import top.dalnetra.common.model.EntityInfo;

/** Chapters opened from the chapter screen of a comic (HMKanKan), novel (BaYi) and video (YingHua3) source on MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /** The chapters c0 (/c/0, 404) and c1 (/c/1) in each source's shape; c1's page in each shape. */
    private static final String DETAIL = "<ul id='detail-list-select'><li><a href='/c/0'>c0</a></li><li><a href='/c/1'>c1</a></li></ul>"
            + "<div id='list'><dd><a href='/c/0'>c0</a></dd><dd><a href='/c/1'>c1</a></dd></div>"
            + "<div class='movurl'><li><a href='/c/1'>c1</a></li><li><a href='/c/0'>c0</a></li></div>";
    private static final String PAGE = "<div class='comiclist'><img data-original='/p/1'></div><div id='content'>a<br>b</div>"
            + "<div id='playbox' data-vid='http://v/1.m3u8$mp4'></div>";
    private final MockWebServer server = new MockWebServer();
    /**
     * Dispatch runs on the server's threads, so both sets are concurrent. remove returns true only
     * the first time, so a later request for the same path succeeds.
     */
    private final Set<String> failOnce = ConcurrentHashMap.newKeySet();
    private final Set<String> referers = ConcurrentHashMap.newKeySet();
    /**
     * Source ids for the three sources; stop resets each one's index.
     */
    private final int[] ids = {105, 201, 306};
    private MainActivity main;
    private EntityInfo info;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String p = r.getPath();
                if (p.startsWith("/p/")) {
                    referers.add(r.getHeader("Referer"));
                }
                // /c/0 is checked first, so failOnce is consulted only for other paths.
                return p.equals("/c/0") || failOnce.remove(p) ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(p.equals("/d") ? DETAIL : PAGE);
            }
        });
        server.start();
        for (int id : ids) {
            // Strips the server URL's trailing slash so that source paths such as /c/1 join with a
            // single slash.
            SourceUtil.getSource(id).setSourceIndex(server.url("").toString().replaceAll("/$", ""));
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        // Each index is set back to null after the test, so a later test does not inherit this
        // server's address.
        for (int id : ids) {
            SourceUtil.getSource(id).setSourceIndex(null);
        }
        Data.setMapData("MAP_ENTITY", null);
        server.shutdown();
    }

    /** Opens the chapter screen of the source's entity, then its row pos (0 = c1, 1 = c0); the top screen then. */
    private Fragment open(int sourceId, int pos) throws InterruptedException {
        // info is kept across calls, so a second open for the same source reuses the chapter
        // screen, which must be back on top by then. The tests set info to null before switching
        // source.
        if (info == null) {
            info = new EntityInfo();
            info.setSourceId(sourceId);
            info.setDetailUrl(server.url("/d").toString());
            main.startFragment(new ChapterFragment(info));
        }
        RecyclerView list = top(main).getView().findViewById(R.id.recycleView);
        // Waits until both chapters from DETAIL are in the list.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return top(main);
    }

    private String content() {
        return ((TextView) top(main).getView().findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void readComicAndNovel() throws Exception {
        // the comic's page image is asked for with the source's headers; the chapter is the entity's current one
        assertTrue(open(105, 0) instanceof ReaderFragment);
        assertTrue(await(() -> !referers.isEmpty()));
        // The image request carries the source's index as its Referer, and no other value is seen.
        assertEquals(Set.of(SourceUtil.getSource(105).getIndex()), referers);
        // Opening c1 makes it the entity's current chapter, with id 1.
        assertEquals("1 c1", info.getCurChapterId() + " " + info.getCurChapterTitle());
        // a chapter page that fails
        main.onBackPressed();
        open(105, 1);
        assertTrue(await(() -> "加载失败".equals(content())));
        // Two backs close the reader and then the chapter screen; clearing info makes the next
        // open build a novel entity.
        main.onBackPressed();
        main.onBackPressed();
        info = null;
        open(201, 0);
        // The br in the content div comes out as a newline.
        assertTrue(await(() -> "a\nb".equals(content())));
    }

    @Test
    public void playVideo() throws Exception {
        // The first fetch of c1 fails, so the video screen shows a retry button; the retry then
        // succeeds because the path has left failOnce.
        failOnce.add("/c/1");
        open(306, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The chapter click only records the started intent, so the video activity is built from
        // that intent by hand.
        GsyVideoActivity video = Robolectric.buildActivity(GsyVideoActivity.class, intent).setup().get();
        ArrayList<View> retry = new ArrayList<>();
        assertTrue(await(() -> {
            // findViewsWithText appends on every poll, so the list can hold the same view more
            // than once.
            video.getWindow().getDecorView().findViewsWithText(retry, "重试", View.FIND_VIEWS_WITH_TEXT);
            return retry.stream().anyMatch(View::isShown);
        }));
        retry.get(0).performClick();
        StandardGSYVideoPlayer player = video.getGSYVideoPlayer();
        // The empty view is hidden once the retried page has loaded.
        assertTrue(await(() -> !video.findViewById(R.id.emptyView).isShown()));
        // the player was set up with the play URL: a tap plays it
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records each callback as its method name and first argument.
        player.setVideoAllCallBack((VideoAllCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{VideoAllCallBack.class}, (proxy, m, args) -> calls.add(m.getName() + " " + args[0])));
        player.performClick();
        // Tapping the player starts it with the play URL; only the two prepare callbacks have
        // fired at this point.
        assertEquals(List.of("onStartPrepared http://v/1.m3u8", "onPrepared http://v/1.m3u8"), calls);
    }
}
