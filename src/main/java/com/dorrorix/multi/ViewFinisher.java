/*
 * Acts as a Consumer whose behaviour is chosen by kind. FINISH_ACTIVITY (kind 0) finishes the
 * Activity it receives, and RECYCLE_VIEW passes the View it receives to ViewRecycler.recycle.
 */
package com.dorrorix.multi;

import android.app.Activity;
import android.view.View;

import java.util.function.Consumer;

public final class ViewFinisher implements Consumer {
    public static final ViewFinisher FINISH_ACTIVITY;
    public static final ViewFinisher RECYCLE_VIEW;
    public final int kind;

    static {
        FINISH_ACTIVITY = new ViewFinisher(0);
        RECYCLE_VIEW = new ViewFinisher(1);
    }

    public ViewFinisher(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        // Any kind other than 0 takes the recycle path, so a kind of 2 behaves like RECYCLE_VIEW;
        // an argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((Activity) obj).finish();
                return;
            default:
                ViewRecycler.recycle((View) obj);
                return;
        }
    }
}
