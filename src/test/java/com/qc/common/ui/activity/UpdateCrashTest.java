/*
 * Tests the update dialog that AdActivity shows when the ApiServer reports a version: the APK
 * download, the install intent, and how cancel behaves for a forced and a normal update. It also
 * tests VersionUtil's comparison and the crash screen's error mail and copy buttons. start sets a
 * fresh server and points Api at it before each test, so the launch's version check and the crash
 * report reach it; stop shuts it down. offer launches AdActivity and waits until its dialog shows.
 */
package com.qc.common.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.qc.common.UiTestHelper.all;
import static com.qc.common.UiTestHelper.await;
import static com.qc.common.UiTestHelper.click;
import static com.qc.common.UiTestHelper.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import com.qc.common.api.Api;
import com.qc.common.en.SettingEnum;
import com.qc.common.en.data.Data;
import com.qc.common.util.VersionUtil;
import com.qc.mycomic.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import apiserver.ApiServer;

/** The update offered at the start, and the crash screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCrashTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Cleared so a connection flag left by an earlier test cannot carry into this one.
        Data.connectServer = false;
        server = new ApiServer().start();
        Api.baseUrls[0] = server.url();
        Api.getNextUrl();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Starts with the server reporting version; gives the start and its update dialog. */
    private AdActivity offer(String version, boolean force) throws InterruptedException {
        // The server's next version answer carries this version, the text "新功能" and the force
        // flag.
        server.setVersion(version, "新功能", force);
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        // The latest dialog is read twice because it can be null on the first check. The wait ends
        // only when a dialog exists and is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ad;
    }

    @Test
    public void updateDownloadsTheApkAndOffersInstall() throws Exception {
        AdActivity ad = offer("v1.9.6", false);
        // Some text view in the dialog names the offered version.
        assertTrue(all(dialog(), TextView.class).stream().anyMatch(t -> t.getText().toString().contains("v1.9.6")));
        click(dialog(), "更新");
        // After "更新" the latest dialog holds a roundButton whose text ends in 【100%】 once the
        // download is done.
        TextView shown = await(() -> ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.roundButton));
        await(() -> shown.getText().toString().endsWith("【100%】"));
        // The saved MyComic.apk in the app path is 64 * 1024 = 65536 bytes long, and the version
        // tag records what was downloaded.
        assertEquals(64 * 1024, new File(Data.getAppPath(), "MyComic.apk").length());
        assertEquals("v1.9.6", SettingEnum.APK_VERSION_TAG.value());
        click(dialog(), "安装");
        // "安装" starts a VIEW intent with the package-archive type, and its uri goes through the
        // app's file provider authority.
        Intent install = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.qc.mycomic.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void aForcedUpdateExitsAndANormalOneGoesOn() throws Exception {
        AdActivity forced = offer("v2.0.0", true);
        click(dialog(), "取消");
        // Cancelling a forced update finishes AdActivity. Even after two more seconds no activity
        // is started, so the app does not go on to the main screen.
        assertTrue(forced.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(forced).getNextStartedActivity());

        AdActivity skipped = offer("v1.10.0", false);
        click(dialog(), "取消");
        // Cancelling a normal update still goes on to MainActivity.
        assertEquals(MainActivity.class.getName(),
                await(() -> shadowOf(skipped).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void existUpdateComparesNumbers() {
        // existUpdate(current, latest) is true only when latest is higher. v1.10.0 counts as
        // higher than v1.9.9 because 10 > 9, though as strings "1.10" sorts before "1.9".
        assertFalse(VersionUtil.existUpdate("v1.9.5", "v1.9.4"));
        assertFalse(VersionUtil.existUpdate("v1.10.0", "v1.9.9"));
        assertFalse(VersionUtil.existUpdate("v1.9.5", "v1.9.5"));
        assertTrue(VersionUtil.existUpdate("v1.9.5", "v1.10.0"));
        assertTrue(VersionUtil.existUpdate("v1.9.5", "v2.0.0"));
    }

    @Test
    public void anUncaughtErrorIsReportedOnceAndItsIdsCopy() throws Exception {
        // The default handler is called directly. The CrashActivity it starts is read from the
        // application's recorded starts and then built from that intent.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        // The test waits until needSend is cleared before calling reportError by hand. The server
        // then holds one mail, so the manual call adds no second mail.
        await(() -> !crash.needSend);
        crash.reportError();
        // Gives a second send time to arrive before the mails are counted.
        Thread.sleep(300);
        assertEquals(1, server.errorMails().size());
        assertTrue(server.errorMails().get(0).contains("boom"));
        ClipboardManager clipboard = crash.getSystemService(ClipboardManager.class);
        crash.findViewById(the.one.base.R.id.crash_copy_contact).performClick();
        // The contact button copies "100000001". The id button copies an id that appears in the
        // sent mail.
        assertEquals("100000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        crash.findViewById(the.one.base.R.id.crash_copy_id).performClick();
        String id = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(server.errorMails().get(0).contains(id));
    }
}
