/*
 * Keeps one reward, one interstitial and one full-screen WindMill ad preloaded, so other code can
 * take a ready ad through the getters. startAdPreviously stores the placement ids and an activity,
 * then schedules a TimerTask that fires after 1 ms and then hourly. Each tick only posts message
 * 1000 to the main-looper handler. The handler checks that the activity is alive, then runs the
 * three couldBePreload checks. Each check builds and loads a fresh ad when its id is set and the
 * stored ad is missing or not ready, and a load error retries once after a 500 ms sleep.
 */
package com.cyronor.openads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyronor.openads.domain.SVPrevDto;
import com.cyronor.openads.utils.SVLog;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SVAdPreviously {
    private static volatile SVAdPreviously mInstance;
    /**
     * The three prev*Ad fields hold the latest ad built for each slot. Each is overwritten right
     * after loadAd is called, so while a load runs or after it fails, the field holds an ad whose
     * isReady() is false, and the next tick builds a replacement.
     */
    private WMRewardAd prevRewardAd;
    private WMInterstitialAd prevInterstitialAd;
    private WMInterstitialAd prevFullScreenAd;
    /**
     * Set only by the SVPrevDto overload and sent with requests for all three slots; it keeps its
     * last value, null at first, when only the string overload is used.
     */
    private String userId;
    private String rewardId; //激励视频广告ID
    private String interstitialId; // 插屏广告ID
    private String fullScreenId; // 全屏广告ID
    /**
     * Assigned only when startAdPreviously accepts a call, the same call that creates the timer
     * task, so the handler receives messages only after this is set.
     */
    private WeakReference<Activity> activity;
    /**
     * One Timer, and so one background thread, serves the instance for its whole life; only tasks
     * are cancelled, never the timer itself.
     */
    private final Timer timer = new Timer();
    private TimerTask task;
    /**
     * Extra options sent only with reward requests; the interstitial and full-screen requests pass
     * null.
     */
    private Map<String, Object> rewardOptions;
    /**
     * Runs on the main looper so the timer thread never creates or loads ads itself; every preload
     * check and SDK call happens on the UI thread. The activity is held weakly, and once it is
     * destroyed or collected no ads are made until startAdPreviously hands a live one.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            Activity live = activity.get();
            // Other message codes are ignored. A destroyed or collected activity skips the whole
            // tick, and the next try comes an hour later unless startAdPreviously is called again.
            if (msg.what == 1000 && live != null && !live.isDestroyed()) {
                couldBePreloadAdReward();
                couldBePreloadAdInterstitial();
                couldBePreloadAdFullScreen();
            }
        }
    };

    private SVAdPreviously() {

    }

    public String getFullScreenId() {
        return fullScreenId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    /**
     * Double-checked lazy init; mInstance is volatile, so no thread sees it before its fields are
     * set.
     */
    public static SVAdPreviously instance() {
        if (mInstance == null) {
            synchronized (SVAdPreviously.class) {
                if (mInstance == null) {
                    mInstance = new SVAdPreviously();
                }
            }
        }
        return mInstance;
    }

    public WMInterstitialAd getPrevFullScreenAd() {
        return prevFullScreenAd;
    }

    public WMInterstitialAd getPrevInterstitialAd() {
        return prevInterstitialAd;
    }

    public WMRewardAd getPrevRewardAd() {
        return prevRewardAd;
    }

    //启动预加载广告
    public void startAdPreviously(SVPrevDto prevDto, Activity activity) {
        // userId and rewardOptions are stored before the id check in the other overload, so they
        // change even when that overload rejects the call because all three ids are empty.
        this.userId = prevDto.getUserId();
        this.rewardOptions = prevDto.getRewardOptions();
        this.startAdPreviously(prevDto.getRewardId(), prevDto.getInterstitialId(), prevDto.getFullScreenId(), activity);
    }

    //启动预加载广告
    public void startAdPreviously(String rewardId, String interstitialId, String fullScreenId, Activity activity) {
        // At least one id must be non-empty. When all three are null or empty the call changes
        // nothing, and earlier ids, activity and schedule stay in effect. An empty id accepted
        // alongside a non-empty one switches its slot off, because the couldBePreload checks skip
        // empty ids.
        if (!TextUtils.isEmpty(interstitialId) || !TextUtils.isEmpty(rewardId) || !TextUtils.isEmpty(fullScreenId)) {
            this.rewardId = rewardId;
            this.interstitialId = interstitialId;
            this.fullScreenId = fullScreenId;
            this.activity = new WeakReference<>(activity);

            // Each call cancels the previous task, so only one hourly tick stream runs.
            if (task != null) {
                task.cancel();
            }
            task = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 1000;
                    handler.sendMessage(message);
                }
            };
            // First tick after 1 ms, then every 3,600,000 ms (one hour). Timer.schedule is
            // fixed-delay, so a late run pushes the later runs back.
            timer.schedule(task, 1, 3600 * 1000);
        }
    }

    //判断是否需要加载预加载视频广告
    private void couldBePreloadAdReward() {
        if (!TextUtils.isEmpty(rewardId)) {
            SVLog.d("##########预加载 reward 1111");
            // 判断广告是否已经准备好
            if (prevRewardAd == null || !prevRewardAd.isReady()) {
                SVLog.d("##########预加载 reward 2222");
                // Passing 2 allows one retry: 2 gives finalTimes 1, a failure reloads with 1,
                // which gives finalTimes 0, and the next failure stops there.
                rewardAdPrevHandler(2);
            }
        }
    }

    //判断是否需要加载预加载插屏广告
    private void couldBePreloadAdInterstitial() {
        if (!TextUtils.isEmpty(interstitialId)) {
            SVLog.d("##########预加载 interstitial 1111");
            // 判断广告是否已经准备好
            if (prevInterstitialAd == null || !prevInterstitialAd.isReady()) {
                SVLog.d("##########预加载 interstitial 2222");
                interstitialAdPrevHandler(2);
            }
        }
    }

    //判断是否需要加载预加载全屏广告
    private void couldBePreloadAdFullScreen() {
        if (!TextUtils.isEmpty(fullScreenId)) {
            SVLog.d("##########预加载 fullScreen 1111");
            // 判断广告是否已经准备好
            if (prevFullScreenAd == null || !prevFullScreenAd.isReady()) {
                SVLog.d("##########预加载 fullScreen 2222");
                fullScreenAdPrevHandler(2);
            }
        }
    }

    // 预加载视频广告
    private void rewardAdPrevHandler(final int times) {
        // finalTimes is the number of retries left after this attempt; the listener below captures
        // it to decide whether to reload.
        final int finalTimes = times - 1;
        SVLog.d("##########预加载 reward userId:" + userId);
        // activity.get() is read again on each attempt, retries included.
        WMRewardAd ad = new WMRewardAd(activity.get(), new WMRewardAdRequest(rewardId, userId, rewardOptions));
        ad.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String s) {
                SVLog.d("##########预加载 onVideoAdLoadSuccess");
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                //广告开始播放
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                //广告播放完成
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String s) {
                //广告播放错误
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                //广告被点击
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                //用户完成观看，获取奖励
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                //广告被关闭
            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String s) {
                //广告加载失败
                SVLog.d("##########预加载 onVideoAdLoadError error： " + windMillError.getMessage());
                // Retries only while attempts remain. The sleep holds whichever thread the SDK
                // uses for this callback for 500 ms before a new ad is built.
                if (finalTimes > 0) {
                    SVLog.d("##########失败重试：" + finalTimes);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {
                        SVLog.e("预加载等待异常");
                    }
                    // The retry builds a separate ad and overwrites prevRewardAd, so the failed ad
                    // is dropped.
                    rewardAdPrevHandler(finalTimes);
                }
            }
        });
        //加载激励视频广告
        ad.loadAd();
        // Stored after loadAd, so prevRewardAd points at this ad from the moment loading starts,
        // before any success or error callback.
        prevRewardAd = ad;
    }

    // 预加载插屏广告
    private void interstitialAdPrevHandler(final int times) {
        final int finalTimes = times - 1;
        // Interstitial and full-screen ads share the WMInterstitialAd type. The two handlers
        // differ only in placement id, log text and target field, and neither sends extra options.
        WMInterstitialAd ad = new WMInterstitialAd(activity.get(), new WMInterstitialAdRequest(interstitialId, userId, null));
        ad.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String adId) {
                //广告加载成功
                SVLog.d("##########预加载 onInterstitialAdLoadSuccess");
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo info) {
                //广告开始展示
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo info) {
                //广告播放结束
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String adId) {
                //广告播放错误
            }

            @Override
            public void onInterstitialAdClicked(AdInfo info) {
                //广告被点击
            }

            @Override
            public void onInterstitialAdClosed(AdInfo info) {
                //广告被关闭
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String adId) {
                //广告加载失败
                SVLog.d("##########预加载 onInterstitialAdLoadError error： " + windMillError.getMessage());
                // Same single-retry rule as the reward handler: the first attempt gives finalTimes
                // 1, so one reload is tried.
                if (finalTimes > 0) {
                    SVLog.d("##########失败重试：" + finalTimes);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {
                        SVLog.e("预加载等待异常");
                    }
                    interstitialAdPrevHandler(finalTimes);
                }
            }
        });
        //加载广告
        ad.loadAd();
        // Set as soon as loading starts; a retry from the error callback replaces it.
        prevInterstitialAd = ad;
    }

    // 预加载全屏广告
    private void fullScreenAdPrevHandler(final int times) {
        final int finalTimes = times - 1;
        // Same flow as interstitialAdPrevHandler, but it uses fullScreenId and stores the result
        // in prevFullScreenAd.
        WMInterstitialAd ad = new WMInterstitialAd(activity.get(), new WMInterstitialAdRequest(fullScreenId, userId, null));
        ad.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String adId) {
                //广告加载成功
                SVLog.d("##########预加载 fullScreen onInterstitialAdLoadSuccess");
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo info) {
                //广告开始展示
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo info) {
                //广告播放结束
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String adId) {
                //广告播放错误
            }

            @Override
            public void onInterstitialAdClicked(AdInfo info) {
                //广告被点击
            }

            @Override
            public void onInterstitialAdClosed(AdInfo info) {
                //广告被关闭
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String adId) {
                //广告加载失败
                SVLog.d("##########预加载 fullScreen onInterstitialAdLoadError error： " + windMillError.getMessage());
                if (finalTimes > 0) {
                    SVLog.d("##########失败重试：" + finalTimes);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {
                        SVLog.e("预加载等待异常");
                    }
                    fullScreenAdPrevHandler(finalTimes);
                }
            }
        });
        //加载广告
        ad.loadAd();
        // Set as soon as loading starts; a retry from the error callback replaces it.
        prevFullScreenAd = ad;
    }
}
