package top.dalnetra.common.self;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import top.dalnetra.common.model.Source;
import top.dalnetra.common.util.NetUtil;

/**
 * Drives a source's request chain of one type ("search", "detail", "content", "rank"): after each
 * response the source's buildRequest may ask for another page; when it does not, the last page
 * and the params gathered on the way go to onResponse. Send the first request with
 * NetUtil.enqueue(request, callback).
 */
public abstract class CommonCallback implements Callback {
  private final Source source;
  private final String type;
  /**
   * Shared by every request of the chain, because the same callback is enqueued again; one
   * instance drives one chain only.
   */
  private final Map<String, Object> lastParams = new LinkedHashMap<>();

  public CommonCallback(Source source, String type) {
    this.source = source;
    this.type = type;
  }

  public abstract void onResponse(String html, Map<String, Object> params);

  /** A network failure or a non-2xx answer. */
  public abstract void onFailure(String message);

  @Override
  public void onFailure(Call call, IOException e) {
    onFailure(e.getMessage());
  }

  @Override
  public void onResponse(Call call, Response response) {
    String html;
    // Closing the body here frees the connection on every path, failures included.
    try (ResponseBody body = response.body()) {
      if (!response.isSuccessful()) {
        onFailure(response.code() + " " + response.message());
        return;
      }
      html = body.string();
    } catch (IOException e) {
      onFailure(e.getMessage());
      return;
    }
    // Fresh for each response, holding this page's url for buildRequest.
    Map<String, Object> thisParams = new HashMap<>();
    thisParams.put("url", call.request().url().toString());
    Request request = source.buildRequest(html, type, thisParams, lastParams);
    if (request != null) {
      NetUtil.enqueue(request, this);
    } else {
      // Only the final page's html is passed; earlier pages reach the caller through what
      // buildRequest put in lastParams.
      onResponse(html, lastParams);
    }
  }
}
