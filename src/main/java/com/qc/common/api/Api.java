/*
 * Client for the server behind the paths below. Each public call builds a string map of common
 * fields (app version, publishing channel, stored login token) plus its own and hands it to
 * startLoad. On okhttp's executor, startLoad gets the server's public key, encrypts the map, posts
 * it, and lets execute pass the outcome to the caller's Callback. Every request shares two static
 * fields: index picks the base URL and publicKey caches the key. getPublicKey and getNextUrl
 * change them under the class lock, and an exception while fetching the key or executing a call
 * moves index on and clears the key.
 */
package com.qc.common.api;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qc.common.api.en.ApiData;
import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;
import com.qc.common.util.EncryptUtil;
import com.qc.mycomic.BuildConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import the.one.base.BaseApplication;

/**
 * Endpoint paths are relative and combined with a base URL chosen from baseUrls. A request is a
 * form POST whose parameters travel as JSON encrypted with a fresh AES key ("data"), that key
 * encrypted with the server's RSA public key ("key"); uploads send the same fields and the file
 * ("file") as multipart. The callbacks run on okhttp's threads.
 */
public class Api {
    public final static String URL_LOGIN = "/v2/user/login";
    public final static String URL_REGISTER = "/v2/user/register";
    public final static String URL_INIT = "/v2/user/init";
    public final static String URL_DOWNLOAD = "/v2/user/downloadDb";
    public final static String URL_DOWNLOAD_JSON = "/v2/user/downloadJson";
    public final static String URL_UPLOAD = "/v2/user/uploadDb";
    public final static String URL_RESET_PASSWORD = "/v2/user/resetPassword";
    public final static String URL_UPDATE_PASSWORD = "/v2/user/updatePassword";
    public final static String URL_SEND_EMAIL = "/v2/user/sendEmail";
    public final static String URL_SEND_ERROR_EMAIL = "/v2/user/sendErrorEmail";
    public final static String URL_ACTIVE_CDKEY = "/v2/user/activeCdKey";

    public final static String URL_UPLOAD_ICON = "/v2/user/uploadIcon";
    public final static String URL_UPDATE_AD = "/v2/user/updateAd";
    public final static String URL_UPDATE_USER = "/v2/user/updateUser";

    public final static String URL_CONNECT = "/api/getPublicKey";

    public final static String[] baseUrls = {
            "https://api.reader.example"
    };
    /**
     * Position in baseUrls; with the single entry shown, moving on computes (0 + 1) % 1 = 0 and
     * stays on the same host.
     */
    private static int index = 0;

    /**
     * Null until a fetch succeeds, and reset to null by getNextUrl, so the next request fetches it
     * again.
     */
    private static String publicKey = null;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * 获取公钥
     */
    public static synchronized String getPublicKey() {
        if (publicKey == null) {
            // A blocking call made while holding the class lock, so concurrent requests wait here
            // and then reuse the key the first one stored.
            try (Response response = CLIENT.newCall(new Request.Builder().url(getNewUrl(URL_CONNECT)).build()).execute()) {
                JsonData data = JSON.parseObject(response.body().string(), JsonData.class);
                // Only a reply with code 0 stores the key; any other code leaves it null without
                // moving to another URL, so the next request asks again.
                if (data != null && data.getCode() == 0) {
                    publicKey = (String) data.getData();
                }
            } catch (IOException | RuntimeException e) {
                // An exception while calling, reading or parsing lands here and switches to the
                // next URL, which also clears the key.
                getNextUrl();
            }
        }
        return publicKey;
    }

    private static Map<String, String> getBaseMap(Map<String, String> params) {
        Map<String, String> map = getBaseMap();
        // The caller's values are put last, so a params entry named version, channel or token
        // overrides the common one.
        map.putAll(params);
        return map;
    }

    private static Map<String, String> getBaseMap() {
        Map<String, String> map = getSimpleBaseMap();
        JSONObject user = (JSONObject) ApiData.getValue("user");
        // A token is added only when the stored user object exists and has one.
        if (user != null && user.getString("token") != null) {
            map.put("token", user.getString("token"));
        }
        return map;
    }


    private static Map<String, String> getSimpleBaseMap() {
        Map<String, String> map = new HashMap<>();
        // The version is always sent; the channel only when the manifest declares one.
        map.put("version", BuildConfig.VERSION_NAME);
        String channel = BaiduService.getChannel(BaseApplication.getInstance());
        if (channel != null) {
            map.put("channel", channel);
        }
        return map;
    }

    public static void init(Map<String, String> params, ApiCallback callback) {
        startLoad(URL_INIT, getBaseMap(params), callback);
    }

    /**
     * 登录接口
     */
    public static void login(Map<String, String> params, Callback callback) {
        startLoad(URL_LOGIN, getBaseMap(params), callback);
    }

    /**
     * 注册接口
     */
    public static void register(Map<String, String> params, ApiCallback callback) {
        startLoad(URL_REGISTER, getBaseMap(params), callback);
    }

    /**
     * 上传db
     */
    public static void uploadDb(String token, String path, Callback callback) {
        Map<String, String> map = getBaseMap();
        // The explicit token replaces any token taken from the stored user.
        map.put("token", token);
        startLoad(URL_UPLOAD, map, new File(path), callback);
    }

    /**
     * 上传头像
     */
    public static void uploadIcon(File file, Callback callback) {
        startLoad(URL_UPLOAD_ICON, getBaseMap(), file, callback);
    }

    /**
     * 下载db
     */
    public static void downloadDb(String token, Callback callback) {
        Map<String, String> map = getBaseMap();
        map.put("token", token);
        startLoad(URL_DOWNLOAD, map, callback);
    }

    /**
     * 更新广告信息
     */
    public static void updateAd(JSONObject param, ApiCallback callback) {
        Map<String, String> map = getBaseMap();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            // Every value becomes text through String.valueOf: 5 becomes "5" and null becomes
            // "null".
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        startLoad(URL_UPDATE_AD, map, callback);
    }

    /**
     * 更新用户信息
     */
    public static void updateUser(Map<String, String> params, ApiCallback callback) {
        startLoad(URL_UPDATE_USER, getBaseMap(params), callback);
    }


    /**
     * 找回密码接口
     */
    public static void resetPassword(String type, String params, ApiCallback callback) {
        Map<String, String> map = getBaseMap();
        map.put("type", type);
        // The type value doubles as the second key: type "email" with params "x" sends type=email
        // and email=x.
        map.put(type, params);
        startLoad(URL_RESET_PASSWORD, map, callback);
    }

    /**
     * 发送邮件
     */
    public static void sendEmail(String email, ApiCallback callback) {
        Map<String, String> map = getBaseMap();
        map.put("email", email);
        startLoad(URL_SEND_EMAIL, map, callback);
    }
    public static void sendEmail(Map<String, String> params, ApiCallback callback) {
        startLoad(URL_SEND_EMAIL, getBaseMap(params), callback);
    }
    public static void activeCdKey(String cdKey, Callback callback) {
        Map<String, String> map = getBaseMap();
        map.put("cdKey", cdKey);
        startLoad(URL_ACTIVE_CDKEY, map, callback);
    }

    public static void updatePassword(Map<String, String> params, ApiCallback callback) {
        startLoad(URL_UPDATE_PASSWORD, getBaseMap(params), callback);
    }

    /**
     * 发送错误邮件
     */
    public static void sendErrorEmail(String email, ApiCallback callback) {
        // Uses the map without a token and startLoadSimple, so these fields go out as a plain
        // form, with no encryption and no key fetch.
        Map<String, String> map = getSimpleBaseMap();
        map.put("content", email);
        startLoadSimple(URL_SEND_ERROR_EMAIL, map, callback);
    }

    /**
     * 获取下一个url
     */
    public static synchronized String getNextUrl() {
        // Wraps around: with three URLs, index 2 becomes 0.
        index = (index + 1) % baseUrls.length;
        // another host may have another key
        publicKey = null;
        return getBaseUrl();
    }

    /**
     * 获取baseUrl
     */
    public static String getBaseUrl() {
        return baseUrls[index];
    }

    public static String getNewUrl(String path) {
        return getBaseUrl() + path;
    }

    /**
     * 下载json
     */
    public static void downloadJson(Callback callback) {
        startLoad(URL_DOWNLOAD_JSON, getBaseMap(), callback);
    }


    private static void startLoad(String path, Map<String, String> paramMap, Callback callback) {
        // A null file makes getBody build a plain form.
        startLoad(path, paramMap, null, callback);
    }

    /**
     * startLoad with a file beside the parameters; without the server's key the request fails.
     */
    private static void startLoad(String path, Map<String, String> paramMap, File file, Callback callback) {
        // Runs on okhttp's executor because getPublicKey may block on the network; the callback is
        // later called on that same thread.
        CLIENT.dispatcher().executorService().execute(() -> {
            String key = getPublicKey();
            Map<String, String> fields = new HashMap<>();
            if (key != null) {
                // A new AES key is generated for each request, so no two requests share one.
                String aesKey = EncryptUtil.generateAESKey();
                fields.put("key", EncryptUtil.encryptRSA(aesKey, key));
                fields.put("data", EncryptUtil.encryptAES(JSON.toJSONString(paramMap), aesKey));
            }
            // The Call is built even without a key so onFailure has one to report; with no key the
            // fields are empty and the call is never executed.
            Call call = CLIENT.newCall(new Request.Builder().url(getNewUrl(path)).post(getBody(fields, file)).build());
            if (key == null) {
                callback.onFailure(call, new IOException("无法连接服务器"));
            } else {
                execute(call, callback);
            }
        });
    }

    private static void startLoadSimple(String path, Map<String, String> paramMap, Callback callback) {
        Call call = CLIENT.newCall(new Request.Builder().url(getNewUrl(path)).post(getBody(paramMap, null)).build());
        // The Call is built on the caller's thread; only its execution moves to the executor.
        CLIENT.dispatcher().executorService().execute(() -> execute(call, callback));
    }

    /**
     * A plain form, or multipart with the file as "file".
     */
    private static RequestBody getBody(Map<String, String> fields, File file) {
        if (file == null) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            return builder.build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // The file part is named after the file and typed as raw bytes; okhttp reads it from disk
        // when the request is written.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return builder.build();
    }

    /**
     * Runs the call; a host that can't be reached moves the next request on to the next URL.
     */
    private static void execute(Call call, Callback callback) {
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            // An unreachable host advances to the next base URL and clears the key before the
            // failure is reported; any retry is left to the next request.
            getNextUrl();
            callback.onFailure(call, e);
            return;
        }
        // The response is closed once onResponse returns, so its body must be read inside the
        // callback.
        try (Response r = response) {
            callback.onResponse(call, r);
        } catch (IOException e) {
            // An IOException thrown from onResponse is only logged with the request URL; onFailure
            // is not called for it.
            Log.w("Api", call.request().url() + ": " + e);
        }
    }


}
