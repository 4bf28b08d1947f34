/*
 * Contract for screens fed by a source request: name, URL, response body and the request itself.
 */
package com.qc.common.ui.view;

import okhttp3.Request;

import the.one.base.ui.view.BaseView;

public interface SourceView extends BaseView {
    void loadSourceComplete(String name, String url, String data, Request request);
}
