/*
 * Something holding a web view, torn down through its single destroy method.
 */
package com.dorrorix.multi;

public interface WebViewHolder {
    void destroy();
}
