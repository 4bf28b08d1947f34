package com.qc.common.util;

import a.NativeUtil;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Receives animation events for one drawable change on imageView.
 */
class DrawableAnimationListener implements Animation.AnimationListener {
    final ImageView imageView;
    final Drawable drawable;

    static {
        // Runs on class load, before any callback below can be called.
        NativeUtil.classes11Init0(1);
    }

    /**
     * Both values are kept as given, for use by the callbacks.
     */
    DrawableAnimationListener(ImageView imageView, Drawable drawable) {
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public native void onAnimationStart(Animation animation);

    @Override
    public native void onAnimationEnd(Animation animation);

    @Override
    public native void onAnimationRepeat(Animation animation);
}
