package com.qc.common.util;

import a.NativeUtil;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.cyronor.openads.SVAdsSdkBanner;
import com.cyronor.openads.SVAdsSdkInterstitial;
import com.cyronor.openads.SVAdsSdkReward;
import com.cyronor.openads.domain.SVAdError;
import com.qc.common.ui.activity.AdActivity;

/**
 * Entry point for splash, interstitial, banner and reward video ads; the listener classes report
 * back to it.
 */
public class AdUtil {

    /**
     * Upper limit on how many times an ad is requested.
     */
    private static final int MAX_TIME = 3;//获取广告最大次数
    private static final int SUCCESS_TIME = -1;

    /**
     * Package-visible so InterAdListener can destroy the shown interstitial.
     */
    static SVAdsSdkInterstitial interAd;
    private static SVAdsSdkBanner bannerView;
    private static SVAdsSdkReward rewardAd;

    // 注册本类的 native 方法
    static {
        // Runs on class load, so it precedes the first call to any native method below.
        NativeUtil.classes11Init0(33);
    }

    public native static void initAd(Application application);
    private native static String getErrorMsg(SVAdError adError);

    private native static void initWebView();

    public native static void syncAd();
    public native static void updateAdInfo(String adId, String adName);
    public native static void showSplashAd(AdActivity activity, ViewGroup viewGroup);
    /**
     * The times argument counts attempts made so far, for the limit in MAX_TIME.
     */
    private native static void showSplashAd(AdActivity activity, ViewGroup viewGroup, int times);
    /**
     * Values for the which argument of showVideoAd.
     */
    public static final int VIDEO_SPLASH = 0;//启动广告
    public static final int VIDEO_MONEY = 1;//获取金币
    public static final int VIDEO_OTHER = 2;//其他
    private native static void showInterAd(Activity activity, int times);
    public native static void showInterAd(Activity activity);
    public native static void showBannerAd(Activity activity, ViewGroup viewGroup);
    public native static void showVideoAd(Activity activity, int which);
    /**
     * success runs once the video reward is granted.
     */
    public native static void showVideoAd(Activity activity, int which, Runnable success);
    /**
     * fail runs when the video cannot be loaded or played.
     */
    public native static void showVideoAd(Activity activity, int which, Runnable success, Runnable fail);
    private static boolean videoSuccess;

}
