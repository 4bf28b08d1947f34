/*
 * Runs MainActivity under Robolectric against a local ApiServer and works the person screen's
 * login, register, password-reset, password-change and theme screens, plus the VIP-dependent skin
 * and source list. start points the first Api base URL at the server, clears the stored user and
 * the server flag, then opens the person tab. Accounts are made either straight through Api calls
 * (signUp, call) or through the forms. Forms are driven by typing into a row and clicking, then
 * waiting until the newest dialog's first TextView shows the expected tip. restartAs changes a
 * role on the server and then launches the app again from AdActivity, so the checks that follow
 * see what that launch read.
 */
package com.qc.common.ui.fragment;

import static android.os.Looper.getMainLooper;
import static com.qc.common.UiTestHelper.all;
import static com.qc.common.UiTestHelper.await;
import static com.qc.common.UiTestHelper.click;
import static com.qc.common.UiTestHelper.dialog;
import static com.qc.common.UiTestHelper.find;
import static com.qc.common.UiTestHelper.open;
import static com.qc.common.UiTestHelper.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.qc.common.api.Api;
import com.qc.common.api.en.ApiConst;
import com.qc.common.api.en.ApiData;
import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;
import com.qc.common.en.SettingEnum;
import com.qc.common.en.data.Data;
import com.qc.common.skin.DiyInfo;
import com.qc.common.skin.SkinInfo;
import com.qc.common.skin.SkinManager;
import com.qc.common.ui.activity.AdActivity;
import com.qc.common.ui.activity.MainActivity;
import com.qc.common.util.SourceUtil;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import apiserver.ApiServer;
import top.dalnetra.common.model.comic.BaseComicSource;
import top.dalnetra.common.source.comic.GuoMan;

/** The person screen's account and theme screens, opened from the home inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PersonScreensTest {
    /**
     * A fresh server for each test, stopped in stop, so accounts and mails never carry over
     * between tests.
     */
    private ApiServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new ApiServer().start();
        Api.baseUrls[0] = server.url();
        Api.getNextUrl();
        // Cleared so that logIn can show the flag turns true only after a successful login and
        // stays false after a failed one.
        Data.connectServer = false;
        // Starts each test logged out; themes depends on this for its not-logged-in tip.
        ApiData.setValue("user", null);
        // setup takes the activity through create, start and resume, so its home screen exists
        // before the person tab is opened.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(main, "我的");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Each form row holds its own EditText under the shared id editText, so the lookup has to be
     * scoped to the row first.
     */
    private static void type(View form, int row, String text) {
        ((EditText) form.findViewById(row).findViewById(R.id.editText)).setText(text);
    }

    private static String tip() {
        // The tip dialog's message is taken to be the first TextView in the dialog that the helper
        // returns.
        return all(dialog(), TextView.class).get(0).getText().toString();
    }

    /** Waits for the latest tip to read text. */
    private static void tip(String text) throws InterruptedException {
        // The wait's result is ignored; the assertEquals after it is what fails, and it puts the
        // text actually shown into the failure message.
        await(() -> text.equals(tip()));
        assertEquals(text, tip());
    }

    /** For each (row, text, tip): types text in the row (none for 0), clicks the button, waits for the tip. */
    private static void steps(View form, int button, Object... steps) throws InterruptedException {
        // Arguments come in triples of row id, text and expected tip; a length that is not a
        // multiple of three throws ArrayIndexOutOfBoundsException on the last partial triple.
        for (int i = 0; i < steps.length; i += 3) {
            // Row 0 means click without typing, so the text slot may be null, as in the first
            // triple of logIn.
            if ((int) steps[i] != 0) {
                type(form, (int) steps[i], (String) steps[i + 1]);
            }
            // Earlier fields keep their text, so each triple adds or replaces one field. In logIn,
            // the name abc is replaced by alice in the next triple, which moves validation on to
            // the password.
            form.findViewById(button).performClick();
            tip((String) steps[i + 2]);
        }
    }

    /**
     * Turns a callback-style Api method into a blocking call: the strings are key/value pairs (a
     * repeated key keeps the last value), and the result is the response's data object. A failure
     * or a wait longer than 10 seconds makes get throw, which fails the test.
     */
    private static Object call(BiConsumer<Map<String, String>, ApiCallback> api, String... pairs) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        CompletableFuture<Object> answer = new CompletableFuture<>();
        api.accept(map, new ApiCallback() {
            @Override
            public void onResponse(JsonData data) {
                answer.complete(data.getData());
            }

            @Override
            public void onFailure(String error) {
                // get wraps this in an ExecutionException, so the server's error text ends up as
                // the cause of the test failure.
                answer.completeExceptionally(new AssertionError(error));
            }
        });
        return answer.get(10, TimeUnit.SECONDS);
    }

    /** Registers name with the password secret1 on the server. */
    private void signUp(String name) throws Exception {
        // The email step has to come first so the server has a code for the address; lastMail then
        // reads that code back for the register call.
        call(Api::sendEmail, "email", name + "@x.org");
        call(Api::register, "username", name, "password", "secret1", "email", name + "@x.org",
                "code", server.lastMail(name + "@x.org"));
    }

    /** Logs in through the login screen, which closes back to the person screen. */
    private void logIn(String name) throws InterruptedException {
        View form = open(main, "登录/注册").getView();
        type(form, R.id.llUsername, name);
        type(form, R.id.llPassword, "secret1");
        form.findViewById(R.id.btMain).performClick();
        // A successful login closes the login screen, so the person screen being on top again is
        // the success signal.
        assertTrue(await(() -> top(main) instanceof PersonFragment));
    }

    /** Gives name the role, then starts the app again from the launcher up to the main screen. */
    private void restartAs(String name, int role) throws InterruptedException {
        // The role is changed before the relaunch so that the launch, not the current session,
        // picks it up.
        server.setRole(name, role);
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        // Waits until the launcher activity hands off to the next activity, then runs the main
        // looper's queued work so that this launch's settings changes are applied before the
        // asserts.
        await(() -> shadowOf(ad).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aVipSkinLastsOnlyWhileTheServerSaysVip() throws Exception {
        signUp("gina1");
        logIn("gina1");
        // Each pass first sets the mint skin with custom styling on and applies it. After a VIP
        // restart both are kept; after a role-0 restart the skin falls back to blue and custom
        // styling is turned off.
        for (int role : new int[]{ApiConst.ROLE_VIP, 0}) {
            SettingEnum.SKIN_INDEX.setValue(SkinManager.SKIN_MINT);
            SettingEnum.IS_SKIN_DIY_OPEN.setValue(true);
            SkinManager.changeSkin();
            restartAs("gina1", role);
            assertEquals(role == 0 ? SkinManager.SKIN_BLUE : SkinManager.SKIN_MINT, SettingEnum.SKIN_INDEX.value());
            assertEquals(role != 0, SettingEnum.IS_SKIN_DIY_OPEN.value());
        }
    }

    @Test
    public void theVipSourceIsListedOnlyForVip() throws Exception {
        signUp("hank1");
        logIn("hank1");
        // Non-VIP comes first, so the second pass shows that the source is added once the server
        // reports VIP, not just that it was never removed.
        for (int role : new int[]{0, ApiConst.ROLE_VIP}) {
            restartAs("hank1", role);
            boolean listed = SourceUtil.getSourceList(BaseComicSource.class).stream().anyMatch(s -> s instanceof GuoMan);
            assertEquals(role != 0, listed);
        }
    }

    @Test
    public void logIn() throws Exception {
        signUp("alice");
        View form = open(main, "登录/注册").getView();
        // The tips follow validation order: empty name, a 3-character name under the 5-character
        // minimum, empty password, a 4-character password, then a well-formed wrong password that
        // only the server rejects.
        steps(form, R.id.btMain, 0, null, "用户名为空！", R.id.llUsername, "abc", "用户名长度为5-40个字符！",
                R.id.llUsername, "alice", "密码为空！", R.id.llPassword, "1234", "密码长度为5-40个字符！",
                R.id.llPassword, "wrong1", "用户名或密码错误");
        // The rejected login must not mark the app as connected.
        assertFalse(Data.connectServer);
        type(form, R.id.llPassword, "secret1");
        form.findViewById(R.id.btMain).performClick();
        assertTrue(await(() -> top(main) instanceof PersonFragment));
        assertTrue(Data.connectServer);
        // The logged-in user is stored as a JSON object under the key user.
        assertEquals("alice", ((JSONObject) ApiData.getValue("user")).getString("username"));
    }

    @Test
    public void register() throws Exception {
        View form = open(main, "登录/注册").getView();
        TextView bt = form.findViewById(R.id.btMain);
        // The switch button puts the form into register mode; its main button then reads 注册.
        form.findViewById(R.id.btChange).performClick();
        assertTrue(await(() -> "注册".contentEquals(bt.getText())));
        type(form, R.id.llUsername, "erin1");
        type(form, R.id.llPassword, "secret1");
        type(form, R.id.llEmail, "erin@x.org");
        // The second password differs, so the mismatch tip comes before any code request.
        steps(form, R.id.btMain, R.id.llPassword2, "secret2", "两次密码不同！");
        // The matching second password is typed before the code button is pressed, and the server
        // then mails a code.
        steps(form, R.id.btCode, R.id.llPassword2, "secret1", "验证码已发送");
        type(form, R.id.llCode, server.lastMail("erin@x.org"));
        bt.performClick();
        // A successful registration sends the form back to login mode and hides the code row.
        assertTrue(await(() -> "登录".contentEquals(bt.getText())));
        assertEquals(View.GONE, form.findViewById(R.id.llCode).getVisibility());
        // A direct login with the new account proves that the server stored it.
        assertEquals("erin1", ((JSONObject) call(Api::login, "username", "erin1", "password", "secret1")).getString("username"));
    }

    @Test
    public void resetPassword() throws Exception {
        signUp("bob12");
        View form = open(main, "登录/注册").getView();
        // Each pair is the email typed and the tip expected: a malformed address, an unknown
        // address, then bob12's address.
        String[][] cases = {{"bob.x.org", "邮箱格式有误！"}, {"nobody@x.org", "用户不存在"}, {"bob12@x.org", "新密码已发送至邮箱"}};
        for (String[] c : cases) {
            // In login mode the code button opens the reset dialog, and each case opens a new one.
            form.findViewById(R.id.btCode).performClick();
            all(dialog(), EditText.class).get(0).setText(c[0]);
            click(dialog(), "确定");
            tip(c[1]);
        }
        // The mailed text is the new password; call throws if the login fails, so no assert is
        // needed.
        call(Api::login, "username", "bob12", "password", server.lastMail("bob12@x.org"));
    }

    @Test
    public void changePassword() throws Exception {
        signUp("carol");
        logIn("carol");
        View form = open(main, "修改密码").getView();
        // The same kind of ladder for three fields. The old password wrong1 is well-formed, so it
        // passes every local check and is rejected only by the server in the last triple.
        steps(form, R.id.btMain, 0, null, "旧密码为空！", R.id.llOldPassword, "1234", "密码长度为5-40个字符！",
                R.id.llOldPassword, "wrong1", "新密码为空！", R.id.llNewPassword, "1234", "密码长度为5-40个字符！",
                R.id.llNewPassword, "newpass1", "确认密码为空！", R.id.llNewPassword2, "1234", "密码长度为5-40个字符！",
                R.id.llNewPassword2, "newpass2", "两次密码不同！", R.id.llNewPassword2, "newpass1", "原密码错误");
        // The new-password fields still hold newpass1, so only the old password needs correcting.
        type(form, R.id.llOldPassword, "secret1");
        form.findViewById(R.id.btMain).performClick();
        assertTrue(await(() -> top(main) instanceof PersonFragment));
        // A login with newpass1 succeeding shows the change reached the server.
        call(Api::login, "username", "carol", "password", "newpass1");
    }

    @Test
    public void themes() throws Exception {
        PersonThemeFragment theme = open(main, "主题换肤");
        click(theme.getView(), "主题");
        click(dialog(), "深色·经典蓝");
        // Choosing 深色·经典蓝 stores index 2 and shows its name as the row's detail text.
        assertEquals(2, SettingEnum.SKIN_INDEX.value());
        assertEquals("深色·经典蓝", ((QMUICommonListItemView) find(theme.getView(), "主题")).getDetailText().toString());
        click(theme.getView(), "主题");
        click(dialog(), "浅色·薰衣草【VIP专属】");
        // A VIP skin while logged out gives a tip and leaves the stored index at 2.
        tip("暂未登录！");
        assertEquals(2, SettingEnum.SKIN_INDEX.value());
        // Returns to the person screen so that logIn can open the login row.
        main.onBackPressed();
        signUp("dave1");
        // The role is set before each login. The role-0 pass gets the VIP-only tip and backs out;
        // the VIP pass leaves the theme screen open with the skin applied.
        for (int role : new int[]{0, ApiConst.ROLE_VIP}) {
            server.setRole("dave1", role);
            logIn("dave1");
            theme = open(main, "主题换肤");
            click(theme.getView(), "主题");
            click(dialog(), "浅色·薰衣草【VIP专属】");
            if (role == 0) {
                tip("VIP专属特权！");
                main.onBackPressed();
            }
        }
        // The VIP pick was stored, as index 7.
        assertEquals(7, SettingEnum.SKIN_INDEX.value());
        // a custom colour from the picker: full hue 120, saturation, brightness and alpha
        click(theme.getView(), "选择自定义颜色");
        click(dialog(), "自定义颜色1");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<SeekBar> bars = all(picker.getWindow().getDecorView(), SeekBar.class);
        // Hue 120, saturation 100, brightness 100 and alpha 255 give fully opaque pure green,
        // which is 0xFF00FF00 below.
        int[] values = {120, 100, 100, 255};
        for (int i = 0; i < 4; i++) {
            bars.get(i).setProgress(values[i]);
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button queued on the main looper before the stored colour is
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals(0xFF00FF00, DiyInfo.getColorByType("TYPE_DIY_COLOR_1"));
        // a picked image is copied to bg.jpg, then deleted
        File picked = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 4×4 PNG written to a temp file plays the image the user picked.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(theme.getView(), "选择自定义图片");
        // Choosing an image starts a GET_CONTENT request for a result; receiveResult answers it
        // with the temp file's URI.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(getMainLooper()).idle();
        File bg = new File(Data.getAppPath(), "bg.jpg");
        // Equal byte lengths show the picked file was copied as-is into bg.jpg.
        assertEquals(picked.length(), bg.length());
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        // with custom styling on, the image is the person screen's background
        click(theme.getView(), "启用自定义样式");
        main.onBackPressed();
        assertNotNull(SkinInfo.person_drawable);
        assertSame(SkinInfo.person_drawable, top(main).getView().getBackground());
        theme = open(main, "主题换肤");
        // Deleting removes bg.jpg from the app path and reports the outcome in a toast.
        click(theme.getView(), "删除自定义图片");
        assertFalse(bg.exists());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }
}
