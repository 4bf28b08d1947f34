package com.qc.common.api;

import a.NativeUtil;

import com.alibaba.fastjson.JSONObject;
import com.qc.common.api.model.ApiCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Callback;

/**
 * Endpoint paths are relative; request logic is native and combines them with a base URL chosen
 * from baseUrls.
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

    // Native initialisation for this class, before the static fields are set
    static {
        NativeUtil.classes11Init0(60);
    }

    /**
     * Candidate hosts; index selects the current one and the URL-rotation methods move through
     * this list.
     */
    public final static String[] baseUrls = {
            "https://api.reader.example"
    };
    /**
     * Position in baseUrls of the host currently in use, starting at the first.
     */
    private static int index = 0;

    /**
     * Stays null until the public key has been fetched.
     */
    private static String publicKey = null;

    /**
     * 获取公钥
     */
    public static native String getPublicKey();

    private static native Map<String, String> getBaseMap(Map<String, String> params);

    private static native Map<String, String> getBaseMap();


    private static native Map<String, String> getSimpleBaseMap();

    public static native void init(Map<String, String> params, ApiCallback callback);

    /**
     * 登录接口
     */
    public static native void login(Map<String, String> params, Callback callback);

    /**
     * 注册接口
     */
    public static native void register(Map<String, String> params, ApiCallback callback);

    /**
     * 上传db
     */
    public static native void uploadDb(String token, String path, Callback callback);

    /**
     * 上传头像
     */
    public static native void uploadIcon(File file, Callback callback);

    /**
     * 下载db
     */
    public static native void downloadDb(String token, Callback callback);

    /**
     * 更新广告信息
     */
    public static native void updateAd(JSONObject param, ApiCallback callback);

    /**
     * 更新用户信息
     */
    public static native void updateUser(Map<String, String> params, ApiCallback callback);


    /**
     * 找回密码接口
     */
    public static native void resetPassword(String type, String params, ApiCallback callback);

    /**
     * 发送邮件
     */
    public static native void sendEmail(String email, ApiCallback callback);
    /**
     * Overload taking a full parameter map instead of a single address.
     */
    public static native void sendEmail(Map<String, String> params, ApiCallback callback);
    public static native void activeCdKey(String cdKey, Callback callback);

    public static native void updatePassword(Map<String, String> params, ApiCallback callback);

    /**
     * 发送错误邮件
     */
    public static native void sendErrorEmail(String email, ApiCallback callback);

    /**
     * 获取下一个url
     */
    public static native String getNextUrl();

    /**
     * 获取baseUrl
     */
    public static native String getBaseUrl();

    public static native String getNewUrl(String path);

    /**
     * 下载json
     */
    public static native void downloadJson(Callback callback);


    /**
     * Shared request path; startLoadSimple is its variant that takes the same path, parameters and
     * callback.
     */
    private static native void startLoad(String path, Map<String, String> paramMap, Callback callback);

    private static native void startLoadSimple(String path, Map<String, String> paramMap, Callback callback);


}
