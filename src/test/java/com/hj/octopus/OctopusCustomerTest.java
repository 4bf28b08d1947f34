/*
 * Robolectric tests for the ad adapter classes. Initialization parses custom_info as JSON and
 * reports a coded error only when that text is malformed. After a load, bidding results are
 * written to the log for each placement. Outcomes are checked by reading the captured log through
 * ShadowLog.
 */
package com.hj.octopus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.windmill.sdk.WindMillError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OctopusCustomerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Map<String, Object> map(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Matches a substring in every captured log message, because the win and loss notices are only
     * visible in the log.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void proxyInitSucceedsOnlyForJsonCustomInfo() {
        OctopusCustomerProxy proxy = new OctopusCustomerProxy();
        proxy.initializeADN(context, map("custom_info", "{\"appid\":\"200001\"}"));
        assertNull(proxy.getInitError());
        OctopusCustomerProxy noAppId = new OctopusCustomerProxy();
        // An empty JSON object without appid still counts as a successful initialization.
        noAppId.initializeADN(context, map("custom_info", "{}"));
        assertNull(noAppId.getInitError());
        OctopusCustomerProxy malformed = new OctopusCustomerProxy();
        malformed.initializeADN(context, map("custom_info", "{appid"));
        // The error string is the SDK's adapter-load error code followed by a fixed message.
        assertEquals(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode() + " octopus初始化失败", malformed.getInitError());
    }

    @Test
    public void biddingResultSendsWinAndLossNotices() {
        new OctopusCustomerProxy().initializeADN(context, map("custom_info", "{}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OctopusCustomerInterstitial winner = new OctopusCustomerInterstitial();
        OctopusCustomerReward loser = new OctopusCustomerReward();
        // Called before loadAd, so the case with no loaded placement is exercised first.
        winner.notifyBiddingResult(true, "not sent");
        winner.loadAd(activity, null, map("placementId", "400002"));
        loser.loadAd(activity, null, map("placementId", "400004"));
        // Running the main looper delivers the load callbacks queued on it before any bidding
        // results are reported.
        shadowOf(Looper.getMainLooper()).idle();
        winner.notifyBiddingResult(true, "5");
        loser.notifyBiddingResult(false, "7");
        assertTrue(logged("400002 won at 5"));
        // The loss notice carries the winning price and the reason code 1002.
        assertTrue(logged("400004 lost to 7 (1002)"));
        // Only the placement that won remains ready.
        assertTrue(winner.isReady());
        assertFalse(loser.isReady());
    }
}
