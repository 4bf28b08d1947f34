package com.qc.common.util;

import a.NativeUtil;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/*
 * <p>动画工具</p>
 */
public class AnimationUtil {

    static {
        // Runs on class load, before any native method below is called.
        NativeUtil.classes11Init0(25);
    }

    /**
     * Shorter form of the three-argument changeDrawable.
     */
    public native static void changeDrawable(ImageView imageView, Drawable colorDrawable);

    /**
     * useAnimation chooses an animated swap over an immediate one.
     */
    public native static void changeDrawable(ImageView imageView, Drawable colorDrawable, boolean useAnimation);

    /**
     * 修改view的显示状态，如果view隐藏就显示，显示就隐藏
     *
     * @param view view视图
     */
    public native static void changeViewVisibility(View view);

    /**
     * The boolean result tells the caller about the visibility change.
     */
    public native static boolean changeViewVisibility(View view, boolean useAnimation);
    /**
     * listener receives the events of the visibility animation.
     */
    public native static boolean changeViewVisibility(View view, boolean useAnimation, Animation.AnimationListener listener);
    private native static boolean isVisible(View view);

}
