package com.qc.common.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import com.qc.common.ui.view.SourceView;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import the.one.base.ui.presenter.BasePresenter;

import top.dalnetra.common.model.Source;
import top.dalnetra.common.self.CommonCallback;
import top.dalnetra.common.util.NetUtil;

/**
 * Loads a source's page for its view. The view's loadSourceComplete gets, on the main thread, the
 * source's name, the url of the request it was given, the chain's last page (null on failure) and
 * the last request of the chain; on success that request carries the chain's params as its
 * {@code Map} tag ({@code request.tag(Map.class)}), for setInfoDetail and getContentList.
 */
public class SourcePresenter<V extends SourceView> extends BasePresenter<V> {

    /**
     * Sends request through the source's buildRequest chain of type ("search", "detail",
     * "content" or "rank").
     */
    public void load(Source source, String type, Request request) {
        // Captured before sending, so views can compare it with the url they asked for, even when
        // the chain ends on another request.
        String url = request.url().toString();
        NetUtil.enqueue(request, new CommonCallback(source, type) {
            // Starts as the sent request and follows each call, so the string handlers see the
            // chain's latest request.
            private Request last = request;

            @Override
            public void onResponse(Call call, Response response) {
                // Recorded before super, so the string handlers reached through super see this
                // call's request.
                last = call.request();
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                last = call.request();
                super.onFailure(call, e);
            }

            @Override
            public void onResponse(String html, Map<String, Object> params) {
                // The params travel as the request's Map tag; newBuilder leaves the request it
                // copies unchanged.
                post(source.getSourceName(), url, html, last.newBuilder().tag(Map.class, params).build());
            }

            @Override
            public void onFailure(String message) {
                // A failure carries no params and null data.
                post(source.getSourceName(), url, null, last);
            }
        });
    }

    private void post(String name, String url, String data, Request request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            V view = getView();
            if (view != null) {
                view.loadSourceComplete(name, url, data, request);
            }
        });
    }
}
