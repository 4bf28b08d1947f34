/*
 * Holds one url string, fixed at construction because the field is final.
 */
package com.dorrorix.multi;

public class UrlModel {
    public final String url;

    public UrlModel(String url) {
        this.url = url;
    }
}
