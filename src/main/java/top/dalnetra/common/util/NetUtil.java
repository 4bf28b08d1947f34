package top.dalnetra.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the sources' requests (urls are taken as given; the sources encode their search keywords)
 * and sends them with one shared client.
 */
public class NetUtil {
  /**
   * One client, so all requests share its connection pool and threads.
   */
  private static final OkHttpClient CLIENT = new OkHttpClient();

  public static void enqueue(Request request, Callback callback) {
    CLIENT.newCall(request).enqueue(callback);
  }

  /** A keyword as one URL part: UTF-8, reserved characters escaped, a space as %20. */
  public static String encode(String text) {
    try {
      // URLEncoder writes a space as '+', which only form decoding reads as a space; "a b" becomes
      // "a%20b".
      return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is always supported, so this is not reached.
      throw new IllegalStateException(e);
    }
  }

  public static Request getRequest(String url) {
    return new Request.Builder().url(url).build();
  }

  public static Request getRequest(String url, String userAgent) {
    // Replaces the User-Agent OkHttp would send by default.
    return new Request.Builder().url(url).header("User-Agent", userAgent).build();
  }

  /** A form POST of alternating keys and values. */
  public static Request postRequest(String url, String... keyValues) {
    FormBody.Builder body = new FormBody.Builder();
    // An odd last key without a value is left out: ("a", "1", "b") sends only a=1.
    for (int i = 0; i + 1 < keyValues.length; i += 2) {
      body.add(keyValues[i], keyValues[i + 1]);
    }
    return new Request.Builder().url(url).post(body.build()).build();
  }

  /** A form POST with headers; tag (may be null) is attached to the request. */
  public static Request postRequest(String url, Map<String, String> headers,
      Map<String, String> form, Object tag) {
    Request.Builder builder = new Request.Builder().url(url).tag(tag);
    for (Map.Entry<String, String> header : headers.entrySet()) {
      // header replaces, so each name keeps one value.
      builder.header(header.getKey(), header.getValue());
    }
    FormBody.Builder body = new FormBody.Builder();
    for (Map.Entry<String, String> field : form.entrySet()) {
      body.add(field.getKey(), field.getValue());
    }
    return builder.post(body.build()).build();
  }
}
