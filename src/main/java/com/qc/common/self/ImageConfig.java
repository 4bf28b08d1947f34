package com.qc.common.self;

import java.util.Map;

/**
 * What loading one image needs: its url (or a local file path) and the headers to send with it.
 */
public class ImageConfig {
    private final String url;
    /**
     * Null until setHeaders is called.
     */
    private Map<String, String> headers;

    public ImageConfig(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        // Keeps the given map itself; later changes to it show here.
        this.headers = headers;
    }
}
