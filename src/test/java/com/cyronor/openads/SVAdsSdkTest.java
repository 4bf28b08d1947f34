/*
 * Tests the SV ad facade under Robolectric for interstitial, banner, native and preloaded ads.
 * Each test configures the SDK from the local strategy asset and app id and gets a freshly set-up
 * activity to host the ad views. Listeners are dynamic proxies that write every callback, with any
 * SVAdError code, into events, and the tests compare that exact sequence. Callbacks posted to the
 * main looper arrive only when idle() runs, so most steps idle before asserting.
 */
package com.cyronor.openads;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.domain.SVNativeAdData;
import com.cyronor.openads.domain.SVPrevDto;
import com.cyronor.openads.listener.SVOnAdsNativeAdLoadListener;
import com.cyronor.openads.listener.SVOnAdsSdkBannerListener;
import com.cyronor.openads.listener.SVOnAdsSdkInterstitialListener;
import com.cyronor.openads.req.SVBannerAdRequest;
import com.cyronor.openads.req.SVInterstitialAdRequest;
import com.cyronor.openads.req.SVNativeAdRequest;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAdData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Runs the SV ad layer over the mediation and the Octopus adapters, with the app's ad_strategy.json. */
@RunWith(RobolectricTestRunner.class)
public class SVAdsSdkTest {
    /**
     * Placement ids for each ad type; REWARD, INTER and FULL are also what the preload request
     * carries.
     */
    private static final String APP_ID = "100001", INTER = "300002", FULL = "300003",
            REWARD = "300004", BANNER = "300005", NATIVE = "300006";
    /**
     * JUnit makes a new test instance per method, so events starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;
    private Activity activity;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        SVAdsSdk.sharedAds().setLocalAdsStrategyAssetPath(app, "ad_strategy.json");
        SVAdsSdk.sharedAds().startWithAppId(app, APP_ID);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A listener that writes the name of each call, and the code of each SVAdError, to events. */
    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            String event = m.getName();
            // args is null for a method with no parameters, hence the empty array.
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof SVAdError) {
                    // For example, onAdLoadError with an SVAdError of code 9902 is recorded as
                    // "onAdLoadError 9902".
                    event += " " + ((SVAdError) arg).getCode();
                }
            }
            events.add(event);
            return null;
        }));
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, delivering callbacks posted there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(String tag) {
        // Searches the activity's whole view tree by tag; null means no such view is attached.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static boolean logged(String text) {
        // Checks Robolectric's captured log messages for a substring.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void startWithAppIdRefusesAnEmptyId() {
        SVAdsSdk.sharedAds().startWithAppId(app, "");
        // An empty id shows up only as a log message, so the test checks the log.
        assertTrue(logged("请检查应用id是否为空"));
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        SVAdsSdkInterstitial ad = new SVAdsSdkInterstitial(activity, new SVInterstitialAdRequest(INTER, "u1", null),
                listener(SVOnAdsSdkInterstitialListener.class));
        ad.loadAd();
        idle();
        assertTrue(ad.isReady());
        ad.show(activity, new HashMap<>());
        // Clicks the shown ad, then its close view; after closing, the ad view is gone from the
        // window.
        find("octopus_ad").performClick();
        find("octopus_close").performClick();
        assertNull(find("octopus_ad"));
        // Showing again after the close finds no ready ad, which is reported as load error 9903,
        // the last expected event.
        ad.show(new HashMap<>());
        assertEquals(asList("onInterstitialAdLoadSuccess", "onInterstitialAdPlayStart", "onInterstitialAdClicked",
                "onInterstitialAdClosed", "onInterstitialAdLoadError 9903"), events);
    }

    @Test
    public void bannerNoFillReachesItsListener() {
        SVAdsSdkBanner banner = new SVAdsSdkBanner(activity, listener(SVOnAdsSdkBannerListener.class));
        banner.loadAd(new SVBannerAdRequest(BANNER, null, null));
        idle();
        FrameLayout container = new FrameLayout(activity);
        // After a no-fill the container gets no child and the listener sees only load error 9902.
        banner.showAd(container);
        assertEquals(0, container.getChildCount());
        assertEquals(singletonList("onAdLoadError 9902"), events);
    }

    @Test
    public void interstitialTakesOverTheReadyPreloadedAd() throws InterruptedException {
        // an activity destroyed before the first tick preloads nothing
        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).setup();
        SVAdsSdk.sharedAds().startAdPreviously(gone.get(), new SVPrevDto("u1", REWARD, INTER, FULL, null));
        gone.pause().stop().destroy();
        // Gives the preload time to start its work after the activity is gone; idle then runs what
        // it posted, and no reward ad exists afterwards.
        Thread.sleep(50);
        idle();
        SVAdPreviously prev = SVAdPreviously.instance();
        assertNull(prev.getPrevRewardAd());
        SVAdsSdk.sharedAds().startAdPreviously(activity, new SVPrevDto("u1", REWARD, INTER, FULL, null));
        // Polls about two seconds at most, 200 rounds of 10 ms each idling the looper, until the
        // preloaded full-screen ad is ready.
        for (int i = 0; i < 200 && (prev.getPrevFullScreenAd() == null || !prev.getPrevFullScreenAd().isReady()); i++) {
            Thread.sleep(10);
            idle();
        }
        WMInterstitialAd preloaded = prev.getPrevFullScreenAd();
        assertTrue(preloaded.isReady());
        assertTrue(prev.getPrevInterstitialAd().isReady() && prev.getPrevRewardAd().isReady());
        SVAdsSdkInterstitial ad = new SVAdsSdkInterstitial(activity, new SVInterstitialAdRequest(FULL, "u1", null),
                listener(SVOnAdsSdkInterstitialListener.class));
        ad.loadAd();
        // Load succeeds at once with no idle, because it takes over the ready preloaded ad.
        assertEquals(singletonList("onInterstitialAdLoadSuccess"), events);
        ad.show(activity, null);
        // Showing used up the preloaded ad, so it is no longer ready.
        assertFalse(preloaded.isReady());
        assertEquals(asList("onInterstitialAdLoadSuccess", "onInterstitialAdPlayStart"), events);
    }

    @Test
    public void nativeErrorsArriveWithTheirCodes() {
        SVAdsSdkNativeAd ad = new SVAdsSdkNativeAd(activity, new SVNativeAdRequest(NATIVE, null, 1, null));
        ad.loadAd(listener(SVOnAdsNativeAdLoadListener.class));
        idle();
        // The native load fails, leaving no ad data.
        assertTrue(ad.getNativeAdDataList().isEmpty());
        List<Object> registered = new ArrayList<>();
        WMNativeAdData data = (WMNativeAdData) Proxy.newProxyInstance(WMNativeAdData.class.getClassLoader(),
                new Class<?>[]{WMNativeAdData.class}, (p, m, args) -> registered.add(args[0]));
        SVNativeAdData svData = new SVNativeAdData.Builder().nativeAdData(data).build();
        svData.setInteractionListener(listener(SVNativeAdData.NativeAdInteractionListener.class));
        svData.setMediaListener(listener(SVNativeAdData.NativeADMediaListener.class));
        ((WMNativeAdData.NativeAdInteractionListener) registered.get(0)).onADError(new AdInfo(), new WindMillError(1, "x"));
        ((WMNativeAdData.NativeADMediaListener) registered.get(1)).onVideoError(new WindMillError(2, "y"));
        // The native load error comes first; the ad error and video error are reported with codes
        // 9902 and 9903, not with the codes 1 and 2 passed in.
        assertEquals(asList("onError 9902", "onADError 9902", "onVideoError 9903"), events);
    }
}
