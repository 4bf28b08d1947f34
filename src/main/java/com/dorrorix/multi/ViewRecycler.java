package com.dorrorix.multi;

import android.view.View;
import android.view.ViewGroup;

public final class ViewRecycler {
    private ViewRecycler() {
    }

    /** Detaches the view from its parent so it can be used again. */
    public static void recycle(View view) {
        // A view with no parent, or with a parent that is not a ViewGroup, is left as it is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
