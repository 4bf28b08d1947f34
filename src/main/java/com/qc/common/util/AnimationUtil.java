package com.qc.common.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/*
 * <p>动画工具</p>
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * Shorter form of the three-argument changeDrawable.
     */
    public static void changeDrawable(ImageView imageView, Drawable colorDrawable) {
        changeDrawable(imageView, colorDrawable, true);
    }

    /**
     * useAnimation chooses an animated swap over an immediate one.
     */
    public static void changeDrawable(ImageView imageView, Drawable colorDrawable, boolean useAnimation) {
        if (useAnimation) {
            // fades the old drawable out; the listener sets the new one and fades it in
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(DURATION / 2);
            animation.setAnimationListener(new DrawableAnimationListener(imageView, colorDrawable));
            imageView.startAnimation(animation);
        } else {
            imageView.setImageDrawable(colorDrawable);
        }
    }

    /**
     * 修改view的显示状态，如果view隐藏就显示，显示就隐藏
     *
     * @param view view视图
     */
    public static void changeViewVisibility(View view) {
        changeViewVisibility(view, true);
    }

    /**
     * The boolean result tells the caller about the visibility change: true if the view is now shown.
     */
    public static boolean changeViewVisibility(View view, boolean useAnimation) {
        return changeViewVisibility(view, useAnimation, null);
    }
    /**
     * listener receives the events of the visibility animation.
     */
    public static boolean changeViewVisibility(View view, boolean useAnimation, Animation.AnimationListener listener) {
        boolean show = !isVisible(view);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        if (useAnimation) {
            // a view with a running animation is still drawn after it is hidden
            Animation animation = new AlphaAnimation(show ? 0 : 1, show ? 1 : 0);
            animation.setDuration(DURATION);
            animation.setAnimationListener(listener);
            view.startAnimation(animation);
        }
        return show;
    }
    private static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

}
