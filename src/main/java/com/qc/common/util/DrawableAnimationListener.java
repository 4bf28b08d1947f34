/*
 * Second half of a drawable swap: when the fade-out it listens to ends, it sets the new drawable
 * and starts a fade-in.
 */
package com.qc.common.util;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

class DrawableAnimationListener implements Animation.AnimationListener {
    final ImageView imageView;
    final Drawable drawable;

    DrawableAnimationListener(ImageView imageView, Drawable drawable) {
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // the old drawable has faded out: show the new one and fade it in
        imageView.setImageDrawable(drawable);
        Animation fadeIn = new AlphaAnimation(0, 1);
        // The fade-in reuses the fade-out's duration, so both halves take the same time (150 ms
        // each, half of AnimationUtil's 300).
        fadeIn.setDuration(animation.getDuration());
        imageView.startAnimation(fadeIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
