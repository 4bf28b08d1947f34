/*
 * Drives the app's launch through AdActivity under Robolectric and checks which ads appear and
 * that the launch ends at MainActivity, with the ApiServer either answering or started and then
 * stopped. Each test first calls server, so that Api points at that port before the activity is
 * built. The launch reads Data.connectServer and the ad settings during setup. reset clears
 * connectServer before each test, and stop shuts the server after it. Answers come from other
 * threads, so every check waits through await, which idles the main looper until a value appears.
 */
package com.qc.common.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.qc.common.UiTestHelper.await;
import static com.qc.common.UiTestHelper.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cyronor.openads.SVAdsSdk;
import com.qc.common.api.Api;
import com.qc.common.api.en.ApiData;
import com.qc.common.en.SettingEnum;
import com.qc.common.en.data.Data;
import com.qc.common.self.ActivityLifeCycle;
import com.qc.common.ui.fragment.HomeFragment;
import com.qc.common.util.AppUtil;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import apiserver.ApiServer;
import the.one.base.util.SpUtil;
import the.one.base.widge.TheCheckBox;

/** The start from the launcher to the main screen, its ads, and the main screen's timed ad. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Assigned by server. stop calls server.stop, so every test has to call server before it ends.
     */
    private ApiServer server;

    @Before
    public void reset() {
        // Static state can outlive a test in the same process, so it is cleared here. Otherwise a
        // no-server test could start out looking connected.
        Data.connectServer = false;
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Points the app at the server stand-in, or with up false at the port it has left. */
    private void server(boolean up) throws Exception {
        // The server's url goes into the first base-url slot, and getNextUrl is called before any
        // activity is built, so the launch's requests go to this port.
        server = new ApiServer().start();
        Api.baseUrls[0] = server.url();
        Api.getNextUrl();
        // With up false the url is kept but the server is stopped, so requests to that port fail
        // and the app runs as if no server were reachable.
        if (!up) {
            server.stop();
        }
    }

    private static AdActivity launch() {
        // setup runs create, start and resume, so the launch logic has already begun when the
        // activity is returned.
        return Robolectric.buildActivity(AdActivity.class).setup().get();
    }

    private static String nextScreen(AdActivity ad) throws InterruptedException {
        // await keeps idling until an activity start is recorded. The started component's class
        // name shows which screen came next.
        return await(() -> shadowOf(ad).getNextStartedActivity()).getComponent().getClassName();
    }

    @Test
    public void withTheServerTheAdsAreSkipped() throws Exception {
        server(true);
        AdActivity ad = launch();
        Intent next = await(() -> shadowOf(ad).getNextStartedActivity());
        // With the server up the app marks itself connected, and it takes AD_TIME_FORCE from the
        // server's answer. No dialog is shown, no splash view is added, and the launch screen
        // finishes.
        assertTrue(Data.connectServer);
        assertEquals("true", ApiData.getValue("AD_TIME_FORCE"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ((ViewGroup) ad.findViewById(R.id.splashContainer)).getChildCount());
        assertTrue(ad.isFinishing());
        // The recorded intent is used to build MainActivity, so the main screen starts as it would
        // after the launch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(the.one.base.R.id.base_fragment_container)
                instanceof HomeFragment);
    }

    @Test
    public void withoutTheServerTheSplashAdShowsThenCloses() throws Exception {
        server(false);
        // 2 is the value that the ad dialog's second dialog box writes to AD_DIALOG_SHOW in
        // theAdDialogWritesItsChoices.
        SettingEnum.AD_DIALOG_SHOW.setValue(2);
        AdActivity ad = launch();
        ViewGroup container = ad.findViewById(R.id.splashContainer);
        // The splash ad view is found by its tag "octopus_ad". await returns once it is attached
        // to the container.
        await(() -> container.<View>findViewWithTag("octopus_ad"));
        assertFalse(Data.connectServer);
        // When the splash showed, a time later than now was stored under adSplashTime.
        assertTrue(SpUtil.getInstance().getLong("adSplashTime", 0) > System.currentTimeMillis());
        // the splash closes itself after its countdown
        assertEquals(MainActivity.class.getName(), nextScreen(ad));
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void aSplashFailingMaxTimesStillReachesMain() throws Exception {
        server(false);
        SettingEnum.AD_DIALOG_SHOW.setValue(2);
        // no strategy for this app: every load fails
        SVAdsSdk.sharedAds().startWithAppId(RuntimeEnvironment.getApplication(), "0");
        AdActivity ad = launch();
        assertEquals(MainActivity.class.getName(), nextScreen(ad));
        // The launch still reaches MainActivity, and AdUtil logs "splash failed" exactly three
        // times, so the failed loads stop after three tries.
        assertEquals(3, ShadowLog.getLogsForTag("AdUtil").stream().filter(l -> l.msg.startsWith("splash failed")).count());
    }

    @Test
    public void theAdDialogWritesItsChoices() throws Exception {
        server(false);
        // With AD_APP_TIME_SHOW at 2 the launch shows the ad dialog, which the next line waits
        // for.
        SettingEnum.AD_APP_TIME_SHOW.setValue(2);
        AdActivity ad = launch();
        QMUIDialog dialog = (QMUIDialog) await(ShadowDialog::getLatestDialog);
        TheCheckBox splash1 = dialog.findViewById(R.id.cbSplash1), splash2 = dialog.findViewById(R.id.cbSplash2);
        TheCheckBox time2 = dialog.findViewById(R.id.cbTime2), time3 = dialog.findViewById(R.id.cbTime3);
        // The defaults shown are the first splash box and the second time box.
        assertTrue(splash1.isChecked() && time2.isChecked() && !splash2.isChecked() && !time3.isChecked());
        // Each click checks its own box and unchecks its partner. The three settings are written
        // at once, before the dialog is confirmed.
        splash2.performClick();
        time3.performClick();
        dialog.findViewById(R.id.cbDialog2).performClick();
        assertTrue(!splash1.isChecked() && splash2.isChecked() && !time2.isChecked() && time3.isChecked());
        assertEquals(2, SettingEnum.AD_SPLASH_SHOW.value());
        assertEquals(3, SettingEnum.AD_APP_TIME_SHOW.value());
        assertEquals(2, SettingEnum.AD_DIALOG_SHOW.value());
        // confirmed with the video chosen: the splash video, closed, goes on to the main screen
        click(dialog.getWindow().getDecorView(), "确定");
        assertFalse(dialog.isShowing());
        // The video's close button is found by its tag "octopus_close" once the video is in the
        // window.
        await(() -> ad.getWindow().getDecorView().<View>findViewWithTag("octopus_close")).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(ad));
    }

    @Test
    public void theTimedAd() throws Exception {
        server(true);
        // MainActivity is built directly, without the launch screen, and MainHourlyTask is run by
        // hand after an hour of the main looper's clock.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
        new MainHourlyTask(main).run();
        View close = await(() -> main.getWindow().getDecorView().<View>findViewWithTag("octopus_close"));
        // the reward comes at the video's end; the server's answer resets today's time
        await(() -> ActivityLifeCycle.getTodayTime() < 60_000);
        assertTrue(AppUtil.isAppTimeToday());
        close.performClick();
        // another hour, an ad closed before its reward: a forced one offers to retry or to exit
        ApiData.setValue("AD_TIME_FORCE", "true");
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
        new MainHourlyTask(main).run();
        await(() -> main.getWindow().getDecorView().<View>findViewWithTag("octopus_close")).performClick();
        // Closing the forced ad before its reward leaves a dialog showing, and "退出" on it finishes
        // the main screen.
        QMUIDialog dialog = (QMUIDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), "退出");
        assertTrue(main.isFinishing());
    }
}
