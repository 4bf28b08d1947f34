/*
 * Runs chapter downloads end to end, with sources 105 and 201 pointed at a MockWebServer. The
 * screens involved are DownloadFragment for picking, DownloadInfoFragment for progress, retry,
 * delete and scan, the cache readers, and the cache list. The dispatcher answers /c/ with a
 * chapter page listing two image urls under /p, answers /n/ with a novel text, and answers every
 * other path with one 2x2 PNG, failing once each path in failOnce and recording each image
 * request's Referer. entity sets a chapter list as MAP_ENTITY before a download screen is started.
 * awaitDownloads polls DownloadUtil until the chapters are no longer downloading. stop deletes the
 * first download root, resets the indexes and the download view, and shuts the server.
 */
package com.qc.common.ui.fragment;

import static android.os.Looper.getMainLooper;
import static com.qc.common.UiTestHelper.all;
import static com.qc.common.UiTestHelper.await;
import static com.qc.common.UiTestHelper.open;
import static com.qc.common.UiTestHelper.text;
import static com.qc.common.UiTestHelper.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qc.common.en.data.Data;
import com.qc.common.skin.SkinManager;
import com.qc.common.ui.activity.MainActivity;
import com.qc.common.ui.adapter.DownloadAdapter;
import com.qc.common.util.DownloadUtil;
import com.qc.common.util.FileUtil;
import com.qc.common.util.SourceUtil;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Entity;
import top.dalnetra.common.model.EntityInfo;

/** Chapter downloads from a comic (HMKanKan) and a novel (BaYi) source served by MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final MockWebServer server = new MockWebServer();
    /** Paths answered once with 404 before they succeed; the Referer of each page request. */
    private final Set<String> failOnce = ConcurrentHashMap.newKeySet();
    private final Set<String> referers = ConcurrentHashMap.newKeySet();
    private String index;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG is encoded once and served for every image request.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String p = r.getPath();
                if (p.startsWith("/c/")) {
                    // For "/c/1" the page lists /p/c/1/0 and /p/c/1/1, which become the chapter's
                    // pages 0 and 1.
                    return new MockResponse().setBody("<div class='comiclist'><img data-original='/p" + p
                            + "/0'><img data-original='/p" + p + "/1'></div>");
                } else if (p.startsWith("/n/")) {
                    return new MockResponse().setBody("<div id='content'>a<br>b</div>");
                }
                // Only image requests reach this point, so referers holds the Referer of page
                // requests alone.
                referers.add(r.getHeader("Referer"));
                // remove is true only the first time, so a listed path answers 404 once and then
                // serves the PNG.
                return failOnce.remove(p) ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(new Buffer().write(png.toByteArray()));
            }
        });
        server.start();
        index = server.url("").toString().replaceAll("/$", "");
        SourceUtil.getSource(105).setSourceIndex(index);
        SourceUtil.getSource(201).setSourceIndex(index);
        Data.infoPath = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        SourceUtil.getSource(105).setSourceIndex(null);
        SourceUtil.getSource(201).setSourceIndex(null);
        DownloadUtil.setDownloadView(null);
        // The downloaded files are deleted so that they do not show up in the next test's scan or
        // cache list.
        FileUtil.deleteFile(Data.getDownloadPath()[0]);
        server.shutdown();
    }

    /** An entity of n chapters, newest first (ids n-1 .. 0, urls path + id), set as "MAP_ENTITY". */
    private EntityInfo entity(int sourceId, String path, int n) {
        EntityInfo info = new EntityInfo();
        info.setSourceId(sourceId);
        info.setTitle("T" + sourceId);
        // For n = 3 the list is c2, c1, c0 with urls index + path + "2", "1", "0". Row position 0
        // is therefore id 2.
        for (int id = n - 1; id >= 0; id--) {
            ChapterInfo c = new ChapterInfo();
            c.setId(id);
            c.setTitle("c" + id);
            c.setUrl(index + path + id);
            info.getChapterInfoList().add(c);
        }
        Entity entity = new Entity();
        entity.setInfo(info);
        Data.setMapData("MAP_ENTITY", entity);
        return info;
    }

    /** Waits until no chapter of these ids is downloading. */
    private static void awaitDownloads(EntityInfo info, int... ids) throws InterruptedException {
        // containsChapterPath stays true while a chapter is downloading. The idle afterwards lets
        // the posted UI updates run before the rows are read.
        assertTrue(await(() -> IntStream.of(ids).noneMatch(id -> DownloadUtil.containsChapterPath(DownloadUtil.getChapterPath(info, id)))));
        shadowOf(getMainLooper()).idle();
    }

    private static View row(Fragment f, int id, int pos) {
        RecyclerView list = f.getView().findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A row of the top screen's list. */
    private View row(int pos) {
        return row(top(main), R.id.recycleView, pos);
    }

    /** An info row's count of pages done, e.g. "1 / 2". */
    private String done(int pos) {
        // Keeps only the first five characters of the info text, such as "2 / 2".
        return text(row(pos), R.id.tvInfo).substring(0, 5);
    }

    private static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String selected(DownloadAdapter adapter) {
        // The selected ids are joined by commas, for example "0,1,2".
        return adapter.getSelectList().stream().map(c -> "" + c.getId()).collect(Collectors.joining(","));
    }

    /** Holds a finger on the top screen's row until the long press fires, then lifts it (the row not animated away). */
    private void longPress(int pos) {
        View row = row(pos);
        RecyclerView list = (RecyclerView) row.getParent();
        list.setItemAnimator(null);
        long t = SystemClock.uptimeMillis();
        // The touch lands one pixel inside the row's top-left corner, so it hits this row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 1, row.getTop() + 1, 0));
        // Waiting one millisecond past the long-press timeout makes the press fire while the
        // looper is idled, before ACTION_UP is sent.
        long held = ViewConfiguration.getLongPressTimeout() + 1;
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(held));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + held, MotionEvent.ACTION_UP, row.getLeft() + 1, row.getTop() + 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Picks a row of the info screen's menu popup (0 批量重试, 1 全部删除). */
    private void menu(DownloadInfoFragment f, int pos) {
        f.showMenu();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The item is picked on the first ListView inside the popup's content.
        all(popup, ListView.class).get(0).performItemClick(null, pos, pos);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void downloadComic() throws Exception {
        EntityInfo info = entity(105, "/c/", 3);
        String infoPath = DownloadUtil.getInfoPath(info);
        main.startFragment(new DownloadFragment());
        DownloadFragment pick = top(main);
        DownloadAdapter adapter = (DownloadAdapter) ((RecyclerView) pick.getView().findViewById(R.id.recycleView)).getAdapter();
        // a click toggles, a long press selects from the last click, the buttons select or cancel all
        row(1).performClick();
        // Row 1 is id 1. Clicking it again deselects it. Row 2 (id 0) is then the last click, and
        // a long press on row 0 (id 2) selects ids 0 to 2.
        assertEquals("1", selected(adapter));
        row(1).performClick();
        row(2).performClick();
        longPress(0);
        assertEquals("0,1,2", selected(adapter));
        click(pick, R.id.btCancelAll);
        assertEquals("", selected(adapter));
        click(pick, R.id.btSelectAll);
        assertEquals("0,1,2", selected(adapter));
        click(pick, R.id.btCancelAll);
        // Clicking row 2 (id 0) and then long-pressing row 1 (id 1) selects ids 0 and 1, the two
        // chapters downloaded below.
        row(2).performClick();
        row(1).performLongClick();

        // Page 1 of chapter 1 fails once, so chapter 1 ends with one page of two.
        failOnce.add("/p/c/1/1");
        click(pick, R.id.btDownload);
        DownloadInfoFragment progress = top(main);
        awaitDownloads(info, 0, 1);
        // Every image request sent the source index as its Referer.
        assertEquals(Set.of(index), referers);
        assertEquals(2, DownloadUtil.getCacheInfo(infoPath).getChapterInfoList().size());
        assertTrue(new File(infoPath + "/0/1").length() > 0);
        // The failed page leaves no file, while page 1 of chapter 0 was saved.
        assertFalse(new File(infoPath + "/1/1").exists());
        assertEquals("2 / 2", done(0));
        View failed = row(1);
        assertEquals("1 / 2", text(failed, R.id.tvInfo).substring(0, 5));
        // The unfinished chapter's title is colored 0xFFF44336.
        assertEquals(0xFFF44336, ((TextView) failed.findViewById(the.one.base.R.id.tvTitle)).getCurrentTextColor());
        // "批量重试" at position 0 downloads the failed page again, and chapter 1's row then reads "2
        // / 2".
        menu(progress, 0);
        awaitDownloads(info, 0, 1);
        assertEquals("2 / 2", done(1));

        // the reader shows chapter c0's two pages from their files and remembers it
        click(progress, R.id.btRead);
        CacheReaderFragment reader = top(main);
        View page = row(reader, R.id.recyclerView, 1);
        ImageView image = (ImageView) ((RelativeLayout) page.findViewById(R.id.imageRelativeLayout)).getChildAt(0);
        // The page image is tagged with its file path, infoPath + "/0/1".
        assertEquals(infoPath + "/0/1", image.getTag());
        assertTrue(await(() -> image.getDrawable() != null));
        assertEquals("c0", DownloadUtil.getCacheInfo(infoPath).getCurChapterTitle());
        main.onBackPressed();
        // Going back to the progress screen shows the chapter just read. Going back again shows
        // the chapter count and the folder size.
        assertEquals("已观看至【c0】", text(progress.getView(), R.id.tvCurChapter));
        main.onBackPressed();
        assertEquals("共2章【" + FileUtil.getFileSize(infoPath) + "】", text(top(main).getView(), R.id.tvInfo));

        // the cache list from the person screen: the entity with its size opens its info screen
        main.onBackPressed();
        main.onBackPressed();
        open(main, "我的");
        DownloadListFragment list = open(main, "缓存列表");
        // its top-bar button scans every download for the chapters not complete
        new File(infoPath + "/1/1").delete();
        // With page 1 of chapter 1 deleted, the scan lists only c1 as not complete.
        click(list, the.one.base.R.id.topbar_right_button1);
        DownloadInfoFragment scan = top(main);
        assertEquals(1, ((RecyclerView) scan.getView().findViewById(R.id.recycleView)).getAdapter().getItemCount());
        assertEquals("c1", text(row(0), the.one.base.R.id.tvTitle));
        main.onBackPressed();
        // The entity's row is found by its info path as tag. Its text is the source name in 【】
        // followed by the title, and its detail is the folder size.
        QMUICommonListItemView item = list.getView().findViewWithTag(infoPath);
        assertEquals("【HMKanKan】T105", item.getText().toString());
        assertEquals(FileUtil.getFileSize(infoPath), item.getDetailText().toString());
        item.performClick();
        DownloadInfoFragment one = top(main);
        assertEquals(View.VISIBLE, one.getView().findViewById(R.id.btRead).getVisibility());
        // "全部删除" at position 1 removes the whole entity folder and returns to the cache list.
        menu(one, 1);
        assertFalse(new File(infoPath).exists());
        assertTrue(top(main) instanceof DownloadListFragment);
    }

    @Test
    public void scanSkipsStrayFilesAndDeleteAllRemovesEveryEntity() throws Exception {
        EntityInfo comic = entity(105, "/c/", 1), novel = entity(201, "/n/", 1);
        // beside each entity a folder without cache info, beside the sources a stray file
        for (EntityInfo info : new EntityInfo[] {comic, novel}) {
            // Writing the cache info gives each entity an info folder that the scan can recognise.
            DownloadUtil.setCacheInfo(info);
            new File(new File(DownloadUtil.getInfoPath(info)).getParentFile(), "a").mkdirs();
        }
        FileUtil.writeFile("x", new File(Data.getDownloadPath()[0], "a"), false);
        // The skin listener count is taken before the scan screen opens, so it can be compared
        // after the screen closes.
        int listeners = SkinManager.LISTENER_MAP.size();
        main.startFragment(new DownloadInfoFragment());
        DownloadInfoFragment scan = top(main);
        // Only the two entities are listed. The folder "a" beside each of them and the file "a" in
        // the root are skipped.
        assertEquals(2, ((RecyclerView) scan.getView().findViewById(R.id.recycleView)).getAdapter().getItemCount());
        menu(scan, 1);
        assertFalse(new File(DownloadUtil.getInfoPath(comic)).exists() || new File(DownloadUtil.getInfoPath(novel)).exists());
        // the closed screen's views have left the skin listeners
        assertEquals(listeners, SkinManager.LISTENER_MAP.size());
    }

    @Test
    public void readNovel() throws Exception {
        EntityInfo info = entity(201, "/n/", 1);
        main.startFragment(new DownloadFragment());
        click(top(main), R.id.btSelectAll);
        // Every chapter is selected and then downloaded. The novel has one chapter, id 0.
        click(top(main), R.id.btDownload);
        DownloadInfoFragment progress = top(main);
        awaitDownloads(info, 0);
        click(progress, R.id.btRead);
        // The page's "a<br>b" is shown as "a\nb".
        assertEquals("a\nb", text(top(main).getView(), R.id.tvContent));
        assertEquals("c0", DownloadUtil.getCacheInfo(info).getCurChapterTitle());
    }

    @Test
    public void mergeChapterList() throws Exception {
        entity(105, "/c/", 0);
        // The private method is reached by reflection and made accessible.
        Method merge = DownloadFragment.class.getDeclaredMethod("mergeChapterList", List.class, List.class);
        merge.setAccessible(true);
        DownloadFragment f = new DownloadFragment();
        // old ids, new ids, merged ids (n marks a chapter taken from the new list)
        String[][] cases = {{"", "1,2", "1n,2n"}, {"1,2", "", ""}, {"1,3", "2,3", "1,2n,3n"},
                {"0,5", "2", "0,2n,5"}, {"4", "1,2", "1n,2n,4"}, {"1,2", "1,2", "1n,2n"}};
        // Worked cases: old 0,5 with new 2 gives 0,2n,5. Ids found only in the old list are kept,
        // ids in the new list are taken from it, and the result is in id order. An empty new list
        // gives an empty result even when the old one has ids.
        for (String[] c : cases) {
            List<ChapterInfo> merged = (List<ChapterInfo>) merge.invoke(f, chapters(c[0], ""), chapters(c[1], "n"));
            assertEquals(c[2], merged.stream().map(ChapterInfo::getTitle).collect(Collectors.joining(",")));
        }
    }

    private static List<ChapterInfo> chapters(String ids, String mark) {
        List<ChapterInfo> list = new ArrayList<>();
        // An empty id string gives no chapters instead of parsing "".
        for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
            ChapterInfo c = new ChapterInfo();
            c.setId(Integer.parseInt(id));
            c.setTitle(id + mark);
            list.add(c);
        }
        return list;
    }
}
