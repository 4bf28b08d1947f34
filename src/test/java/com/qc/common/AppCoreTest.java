/*
 * Robolectric tests of the common app layer, most of them against a local ApiServer. They cover
 * registration and login through the Api client, moving to the next base URL when the host is
 * down, and VIP and role checks on the server's init data. They also cover file and image helpers
 * on missing files, source lookups and the copying of entity info. Api.baseUrls and ApiData are
 * static, so each server test points slot 0 at its own server, and tearDown stops it.
 */
package com.qc.common;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.qc.common.api.Api;
import com.qc.common.api.ApiService;
import com.qc.common.api.en.ApiConst;
import com.qc.common.api.en.ApiData;
import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;
import com.qc.common.en.data.Data;
import com.qc.common.util.FileUtil;
import com.qc.common.util.ImageUtil;
import com.qc.common.util.SourceUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;
import top.dalnetra.common.model.novel.BaseNovelSource;
import top.dalnetra.common.source.EmptyComic;
import top.dalnetra.common.source.EmptyVideo;
import top.dalnetra.common.source.comic.AiGuoMan;

@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    private ApiServer server;

    @After
    public void tearDown() {
        // Tests that never start a server leave the field null.
        if (server != null) {
            server.stop();
        }
    }

    /** The JsonData of a success, or the failure's message. */
    private static Object call(Consumer<ApiCallback> request) throws InterruptedException {
        // The callback may run on another thread, so replies go through a blocking queue. poll
        // gives null when neither callback fires within 10 seconds.
        BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        request.accept(new ApiCallback() {
            @Override
            public void onResponse(JsonData data) {
                answers.add(data);
            }

            @Override
            public void onFailure(String error) {
                answers.add(error);
            }
        });
        return answers.poll(10, SECONDS);
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> map = new HashMap<>();
        // Arguments alternate key and value; an odd count would read past the end of the array.
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private ApiServer startServer() throws Exception {
        server = new ApiServer().start();
        // Only slot 0 is replaced, so every request goes to this server.
        Api.baseUrls[0] = server.url();
        // a slot pointed at another host: moving on (to the same one slot) drops the old host's key
        Api.getNextUrl();
        return server;
    }

    private JSONObject registerAndLogin(String name) throws Exception {
        // Sending the email makes the server store a code for that address.
        assertTrue(call(cb -> Api.sendEmail(name + "@mail.test", cb)) instanceof JsonData);
        Map<String, String> form = map("username", name, "password", "secret1", "email", name + "@mail.test", "code", "0");
        // The code "0" is refused, and the callback gets the server's error text as a String.
        assertEquals("验证码错误", call(cb -> Api.register(form, cb)));
        // The real code is read back from the server's stored mail, so the second attempt
        // succeeds.
        form.put("code", server.lastMail(name + "@mail.test"));
        assertTrue(call(cb -> Api.register(form, cb)) instanceof JsonData);
        // The data of a login reply is the user's JSON object.
        return (JSONObject) ((JsonData) call(cb -> Api.login(map("username", name, "password", "secret1"), cb))).getData();
    }

    @Test
    public void unreachableHostMovesOnToTheNextUrl() throws Exception {
        ApiServer first = startServer();
        registerAndLogin("first");
        first.stop();
        // one slot: the next URL is the same slot, and the old host's key is dropped
        assertTrue(call(cb -> Api.login(map("username", "first", "password", "secret1"), cb)) instanceof String);
        assertEquals(Api.baseUrls[0], Api.getBaseUrl());
        // A fresh server holds no accounts, so registering and logging in "second" shows the
        // client now talks to the new host.
        server = new ApiServer().start();
        Api.baseUrls[0] = server.url();
        assertEquals("second", registerAndLogin("second").getString("username"));
    }

    @Test
    public void vipOnlyWhenTheServerSaysSo() throws Exception {
        startServer();
        ApiData.setValue("user", registerAndLogin("member"));
        // With connectServer on, the VIP checks use the server's init data; once it is off,
        // checkVip returns false whatever the role.
        Data.connectServer = true;
        // The init reply replaces ApiData, including the user entry and the version read below.
        ApiData.setData((JSONObject) ((JsonData) call(cb -> Api.init(map(), cb))).getData());
        assertFalse(ApiService.checkVip());
        assertEquals("普通用户", ApiService.getRoleName((JSONObject) ApiData.getValue("user")));
        assertFalse(ApiService.checkSkipAd());
        // "admin" is refused as a user name, while an ordinary name is accepted.
        assertTrue(ApiService.checkBanName("admin"));
        assertFalse(ApiService.checkBanName("member"));
        assertEquals("v1.9.5", ((JSONObject) ApiData.getValue("version")).getString("versionName"));

        // The role is changed on the server, and a fresh init is needed before the client sees
        // VIP.
        server.setRole("member", ApiConst.ROLE_VIP);
        ApiData.setData((JSONObject) ((JsonData) call(cb -> Api.init(map(), cb))).getData());
        assertTrue(ApiService.checkVip());
        assertEquals("VIP（永久）", ApiService.getVipText((JSONObject) ApiData.getValue("user")));
        Data.connectServer = false;
        assertFalse(ApiService.checkVip());
        // A null user is never VIP.
        assertFalse(ApiService.checkVip(null));
    }

    @Test
    public void missingFiles() {
        // A path under the app directory that is never created.
        File none = new File(Data.getAppPath(), "none");
        // Each helper answers a missing file with an empty result (null, "0B", null, false)
        // instead of throwing.
        assertNull(FileUtil.readFile(none));
        assertEquals("0B", FileUtil.getFileSize(none));
        assertNull(ImageUtil.getDrawable(none));
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertFalse(ImageUtil.saveImageUri(Uri.fromFile(new File(Data.getAppPath(), "gone.png")), resolver, none));
    }

    @Test
    public void sourceLookupsAndInfoCopy() {
        assertTrue(SourceUtil.getSource(101) instanceof AiGuoMan);
        // Ids 100 and 300 resolve to the empty comic and video sources, while an unknown id gives
        // null.
        assertTrue(SourceUtil.getSource(100) instanceof EmptyComic);
        assertTrue(SourceUtil.getSource(300) instanceof EmptyVideo);
        assertNull(SourceUtil.getSource(999));
        assertEquals("皮皮蛋", SourceUtil.getSourceName(305));
        List<Source> novels = SourceUtil.getSourceList(BaseNovelSource.class);
        // The novel list has five sources, each of them valid and none with id 200.
        assertEquals(5, novels.size());
        for (Source source : novels) {
            assertTrue(source instanceof BaseNovelSource && source.isValid() && source.getSourceId() != 200);
        }

        EntityInfo info = new EntityInfo();
        info.setSourceId(101);
        info.setTitle("t");
        ChapterInfo chapter = new ChapterInfo();
        chapter.setId(3);
        chapter.setTitle("c3");
        info.getChapterInfoList().add(chapter);
        info.getChapterInfoMap().put(3, chapter);
        // getInfo returns a copy. Clearing the copy's chapter list and map afterwards leaves the
        // original's entries in place.
        EntityInfo copy = SourceUtil.getInfo(info);
        assertEquals("c3", copy.getChapterInfoMap().get(3).getTitle());
        assertEquals("t", copy.getTitle());
        copy.getChapterInfoList().clear();
        copy.getChapterInfoMap().clear();
        assertSame(chapter, info.getChapterInfoList().get(0));
        assertSame(chapter, info.getChapterInfoMap().get(3));
    }
}
