/*
 * Destroys a web view when a dialog is dismissed, picking the path by the kind code fixed at
 * construction.
 */
package com.dorrorix.multi;

import android.content.DialogInterface;
import android.webkit.WebView;

public final class WebViewDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Kinds 0 to 3 reach the target through WebViewHolder; every other value destroys the WebView
     * directly.
     */
    public final int kind;
    public final Object target;
    
    /**
     * The given web view becomes the target that onDismiss destroys.
     */
    public WebViewDismissListener(WebView webView, int kind) {
        this.kind = kind;
        this.target = webView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int state;
        switch (this.kind) {
            case 0:
                ((WebViewHolder)this.target).destroy();
                break;
            case 1:
                ((WebViewHolder)this.target).destroy();
                break;
            case 2:
                ((WebViewHolder)this.target).destroy();
                break;
            case 3:
                ((WebViewHolder)this.target).destroy();
                break;
            // Any kind outside 0 to 3, for example 4 or -1, ends here.
            default: 
                WebView webView = (WebView)this.target;
                state = WebViewState.state;
                webView.destroy();
                break;
        }
    }
}
