package com.qc.common.api;

import a.NativeUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 获取vip状态等操作
 */
public class ApiService {

    // Native initialisation for this class
    static {
        NativeUtil.classes11Init0(32);
    }

    /**
     * 获取VIP状态
     */
    public static native boolean checkVip(JSONObject user);

    /**
     * All of these take the user as JSON; the overloads without arguments check without a user
     * being passed in.
     */
    public static native String getVipText(JSONObject user);

    public static native String getRoleName(JSONObject user);

    public static native String getVipExpire(JSONObject user);

    public static native boolean checkVip();


    public static native boolean checkSkip(String key);

    public static native boolean checkSkipAd();

    public static native boolean checkBanName(String name);
}
