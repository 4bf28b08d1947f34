/*
 * Drives splash, interstitial, banner and rewarded video ads through the ad SDK. initAd sets up
 * WebView data folders and then starts the SDK. Each show method builds one SDK ad object, keeps
 * it in a static field and calls loadAd. The listener classes read those fields back to show,
 * retry or destroy the ad, so each field holds only the latest ad of its kind and a new call
 * replaces it. Splash and interstitial loads are retried up to MAX_TIME, and the report methods
 * post JSON through Api.updateAd.
 */
package com.qc.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.cyronor.openads.SVAdsSdk;
import com.cyronor.openads.SVAdsSdkBanner;
import com.cyronor.openads.SVAdsSdkInterstitial;
import com.cyronor.openads.SVAdsSdkReward;
import com.cyronor.openads.SVAdsSdkSplash;
import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.req.SVBannerAdRequest;
import com.cyronor.openads.req.SVInterstitialAdRequest;
import com.cyronor.openads.req.SVRewardAdRequest;
import com.cyronor.openads.req.SVSplashAdRequest;
import com.qc.common.api.Api;
import com.qc.common.en.SettingEnum;
import com.qc.common.ui.activity.AdActivity;

import the.one.base.BaseApplication;

public class AdUtil {

    /**
     * A load is tried at most this many times: counters start at 0 and a chain stops once its
     * counter reaches 3, so loads run at 0, 1 and 2.
     */
    static final int MAX_TIME = 3;//获取广告最大次数
    /**
     * Written into a splash listener's counter once its ad has been presented.
     */
    static final int SUCCESS_TIME = -1;

    /** The app and its placements in the local strategy (assets/ad_strategy.json). */
    private static final String APP_ID = "100001", SPLASH_ID = "300001", INTER_ID = "300002",
            REWARD_ID = "300004", BANNER_ID = "300005";

    /**
     * The listeners hold no ad reference of their own and reach the ad through these fields, which
     * each new show call overwrites.
     */
    static SVAdsSdkInterstitial interAd;
    static SVAdsSdkBanner bannerView;
    static SVAdsSdkReward rewardAd;
    static SVAdsSdkSplash splashAd;

    public static void initAd(Application application) {
        // This runs first because Android accepts a WebView data folder suffix only before the
        // process creates its first WebView.
        initWebView();
        SVAdsSdk ads = SVAdsSdk.sharedAds();
        ads.setLocalAdsStrategyAssetPath(application, "ad_strategy.json");
        ads.startWithAppId(application, APP_ID);
    }

    static String getErrorMsg(SVAdError adError) {
        // Joins the code and message with a full-width colon for the ad listeners' failure logs.
        return adError.getCode() + "：" + adError.getMessage();
    }

    /**
     * The ad SDK runs in several processes; each process other than the main one needs its own
     * WebView data folder.
     */
    private static void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from Android P, so older versions skip the
            // folder split.
            String process = Application.getProcessName();
            // The main process keeps the default folder, and a null process name is also left
            // alone.
            if (process != null && !process.equals(BaseApplication.getInstance().getPackageName())) {
                WebView.setDataDirectorySuffix(process);
            }
        }
    }

    /**
     * Tells the server the ad choices made on this device.
     */
    public static void syncAd() {
        JSONObject json = new JSONObject();
        // Each of the four ad settings is sent under its enum constant's name as the JSON key.
        for (SettingEnum setting : new SettingEnum[]{SettingEnum.AD_DIALOG_SHOW, SettingEnum.AD_SPLASH_SHOW,
                SettingEnum.AD_NOVEL_SHOW, SettingEnum.AD_APP_TIME_SHOW}) {
            json.put(setting.name(), setting.value());
        }
        Api.updateAd(json, new AdRequestCallback());
    }

    public static void updateAdInfo(String adId, String adName) {
        JSONObject json = new JSONObject();
        json.put("adId", adId);
        json.put("adName", adName);
        Api.updateAd(json, new AdRequestCallback());
    }

    public static void showSplashAd(AdActivity activity, ViewGroup viewGroup) {
        showSplashAd(activity, viewGroup, 0);
    }

    static void showSplashAd(AdActivity activity, ViewGroup viewGroup, int times) {
        // Trace: the first call has times 0, and each load failure calls back with the counter
        // raised. After failures at 0, 1 and 2, the value 3 ends the chain and the main screen
        // opens without an ad.
        if (times >= MAX_TIME) {
            activity.loadMain();
            return;
        }
        // The counter sits in a one-element array so the listener can raise it in place. splashAd
        // is assigned before loadAd because the listener shows AdUtil.splashAd once it loads.
        splashAd = new SVAdsSdkSplash(activity, new SVSplashAdRequest(SPLASH_ID, null, null),
                new SplashAdListener(new int[]{times}, activity, viewGroup));
        splashAd.loadAd(viewGroup);
    }
    /**
     * Values for showVideoAd's which argument. Only VIDEO_SPLASH changes how RewardAdListener
     * ends, by opening the main screen. Every value is also sent with the reward report.
     */
    public static final int VIDEO_SPLASH = 0;//启动广告
    public static final int VIDEO_MONEY = 1;//获取金币
    public static final int VIDEO_OTHER = 2;//其他
    static void showInterAd(Activity activity, int times) {
        // After MAX_TIME failed loads nothing more is tried, and no screen is told.
        if (times < MAX_TIME) {
            // set before loadAd, which reports a ready ad at once
            interAd = new SVAdsSdkInterstitial(activity, new SVInterstitialAdRequest(INTER_ID, null, null),
                    new InterAdListener(activity, new int[]{times}));
            interAd.loadAd();
        }
    }

    public static void showInterAd(Activity activity) {
        showInterAd(activity, 0);
    }

    public static void showBannerAd(Activity activity, ViewGroup viewGroup) {
        // The field is assigned before the request so BannerAdListener can show it in the
        // container once it loads.
        bannerView = new SVAdsSdkBanner(activity, new BannerAdListener(viewGroup));
        bannerView.loadAd(new SVBannerAdRequest(BANNER_ID, null, null));
    }

    public static void showVideoAd(Activity activity, int which) {
        showVideoAd(activity, which, null);
    }

    public static void showVideoAd(Activity activity, int which, Runnable success) {
        showVideoAd(activity, which, success, null);
    }

    /**
     * fail runs when the video cannot be loaded or played, or is closed without its reward.
     */
    public static void showVideoAd(Activity activity, int which, Runnable success, Runnable fail) {
        // Cleared for each new video so a reward from an earlier video cannot count for this one.
        videoSuccess = false;
        // set before loadAd, which reports a ready ad at once
        rewardAd = new SVAdsSdkReward(activity, new SVRewardAdRequest(REWARD_ID, null, null),
                new RewardAdListener(activity, which, new boolean[1], fail, success));
        rewardAd.loadAd();
    }

    /** Set once the SDK grants the reward of the video being shown. */
    static boolean videoSuccess;

}
