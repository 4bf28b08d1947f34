/*
 * Plain JUnit tests for three framework pieces: ElementNode's selector results on HTML and JSON,
 * including nulls on no match; MH4499's two-request search through NetUtil and CommonCallback
 * against MockWebServer, including a failure; and ThreadPool tracking tasks by name, interrupting
 * them on clear and calling runEnd after they stop.
 */
package top.dalnetra.common;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import top.dalnetra.common.self.CommonCallback;
import top.dalnetra.common.self.RunnableTask;
import top.dalnetra.common.self.ThreadPool;
import top.dalnetra.common.source.comic.MH4499;
import top.dalnetra.common.starter.ElementNode;
import top.dalnetra.common.util.NetUtil;

public class FrameworkTest {

  @Test
  public void elementNodeSelectors() {
    // The &amp; entity in the href is decoded, giving /x?a=1&b=2.
    ElementNode page = new ElementNode("<div><a href='/x?a=1&amp;b=2'>A<b>B</b></a><a>2</a></div>");
    List<ElementNode> links = page.getNodeList("a");
    ElementNode a = links.get(0);
    // a selector matches the node itself, and a blank one is the node
    assertEquals("/x?a=1&b=2 A AB A<b>B</b>",
        String.join(" ", a.href("a"), a.ownText(""), a.text("a"), a.html("a")));
    // eq is zero-based, so index 1 is the second link, whose own text is 2.
    assertEquals("2", page.ownText("a:eq(1)"));
    // A blank query yields the node itself, as a one-item list.
    assertEquals(1, page.getNodeList("").size());
    // No match or a missing attribute gives null rather than an empty string, while getNodeList
    // gives an empty list.
    assertNull(a.src("a"));
    assertNull(page.ownText("p"));
    assertNull(page.html("p"));
    assertNull(page.attr("p", "href"));
    assertTrue(page.getNodeList("p").isEmpty());
    // JSON: a blank query gives a top-level array's items, a key an array's items
    List<ElementNode> items = new ElementNode(" [{\"n\":3},{\"n\":\"x\"}]").getNodeList("");
    assertEquals("3 x", items.get(0).getString("n") + " " + items.get(1).getString("n"));
    assertNull(items.get(0).getString("m"));
    assertEquals(2, new ElementNode("{\"data\":[{},{}]}").getNodeList("data").size());
    // Text starting with [ that is not valid JSON is read as HTML.
    assertEquals("/y", new ElementNode("[HD] <a href='/y'>y</a>").href("a"));
    // A null source yields empty lists rather than throwing.
    assertTrue(new ElementNode(null).getNodeList("a").isEmpty());
  }

  @Test
  public void buildRequestChain() throws Exception {
    MockWebServer server = new MockWebServer();
    // Responses are served in order: the index page naming the search path /s, then the result
    // page for that path, then a 404 for the second run.
    server.enqueue(new MockResponse().setBody("<script>var msearchurl='/s';</script>"));
    server.enqueue(new MockResponse().setBody("<div class='classification'><a>T</a></div>"));
    server.enqueue(new MockResponse().setResponseCode(404));
    server.start();
    MH4499 source = new MH4499();
    // Before the index is set, the search request uses the source's default host.
    assertEquals("https://www.m4499.com/?searchkey=abc", source.getSearchRequest("abc").url().toString());
    String index = server.url("").toString();
    // The trailing slash is dropped, so paths join with a single slash.
    source.setSourceIndex(index.substring(0, index.length() - 1));
    BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    Runnable search = () -> NetUtil.enqueue(source.getSearchRequest("abc"),
        new CommonCallback(source, "search") {
          @Override
          public void onResponse(String html, Map<String, Object> params) {
            results.add(source.getInfoList(html).get(0).getTitle());
            results.add(params);
          }

          @Override
          public void onFailure(String message) {
            results.add(message);
          }
        });
    search.run();
    assertEquals("T", results.poll(10, SECONDS));
    // The callback's params carry the URL of the second request, the one built from the path found
    // on the first page.
    assertEquals("{url=" + index + "s?searchkey=abc}", results.poll(10, SECONDS).toString());
    search.run();
    // The second run hits the queued 404, which arrives as the failure message 404 Client Error.
    assertEquals("404 Client Error", results.poll(10, SECONDS));
    // The first run made two requests: the index search, then the search path read from that page.
    assertEquals("/?searchkey=abc", server.takeRequest().getPath());
    assertEquals("/s?searchkey=abc", server.takeRequest().getPath());
    server.shutdown();
  }

  @Test
  public void threadPoolNamesTasks() throws Exception {
    CountDownLatch started = new CountDownLatch(1);
    BlockingQueue<String> events = new LinkedBlockingQueue<>();
    // A task that sleeps for its given time. When interrupted it records stopped, and runEnd
    // records end; the asserts show runEnd follows in both cases.
    class Task extends RunnableTask {
      final long millis;

      Task(String name, long millis) {
        super(name);
        this.millis = millis;
      }

      @Override
      public void running() {
        started.countDown();
        try {
          Thread.sleep(millis);
        } catch (InterruptedException e) {
          events.add("stopped");
        }
      }

      @Override
      public void runEnd() {
        events.add("end");
      }
    }
    ThreadPool.execute(new Task("a", 10_000));
    // Waits until the task is running, so contains is checked against a task that is actually
    // live.
    started.await(10, SECONDS);
    assertTrue(ThreadPool.contains("a"));
    assertFalse(ThreadPool.contains("b"));
    // clear interrupts the named task and drops it right away, before its end events arrive.
    ThreadPool.clear("a");
    assertFalse(ThreadPool.contains("a"));
    assertEquals("stopped", events.poll(10, SECONDS));
    assertEquals("end", events.poll(10, SECONDS));
    // A zero-length task still gets runEnd and is no longer listed afterwards.
    ThreadPool.execute(new Task("b", 0));
    assertEquals("end", events.poll(10, SECONDS));
    assertFalse(ThreadPool.contains("b"));
  }
}
