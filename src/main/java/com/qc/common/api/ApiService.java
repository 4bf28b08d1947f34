package com.qc.common.api;

import com.alibaba.fastjson.JSONObject;
import com.qc.common.api.en.ApiConst;
import com.qc.common.api.en.ApiData;
import com.qc.common.en.data.Data;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * 获取vip状态等操作
 */
public class ApiService {

    /**
     * 获取VIP状态
     */
    public static boolean checkVip(JSONObject user) {
        if (user == null) {
            return false;
        }
        Integer role = user.getInteger("role");
        return ApiConst.ROLE_VIP.equals(role) || ApiConst.ROLE_SVIP.equals(role);
    }

    /**
     * All of these take the user as JSON; the overloads without arguments check without a user
     * being passed in.
     */
    public static String getVipText(JSONObject user) {
        return checkVip(user) ? getRoleName(user) + "（" + getVipExpire(user) + "）" : "未开通VIP";
    }

    public static String getRoleName(JSONObject user) {
        Integer role = user == null ? null : user.getInteger("role");
        if (ApiConst.ROLE_SVIP.equals(role)) {
            return "SVIP";
        }
        return ApiConst.ROLE_VIP.equals(role) ? "VIP" : "普通用户";
    }

    /**
     * The end of the VIP time ("vipExpire", ms) as a date; a VIP without one is permanent.
     */
    public static String getVipExpire(JSONObject user) {
        if (!checkVip(user)) {
            return "";
        }
        Long expire = user.getLong("vipExpire");
        return expire == null ? "永久" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(expire));
    }

    /**
     * The signed-in user of a connected server is VIP.
     */
    public static boolean checkVip() {
        return Data.connectServer && checkVip((JSONObject) ApiData.getValue("user"));
    }


    /**
     * Whether the server's data sets key to true.
     */
    public static boolean checkSkip(String key) {
        return Boolean.parseBoolean(String.valueOf(ApiData.getValue(key)));
    }

    public static boolean checkSkipAd() {
        return checkSkip("skipAd");
    }

    /**
     * Whether name is on the server's ban list ("banNames").
     */
    public static boolean checkBanName(String name) {
        Object names = ApiData.getValue("banNames");
        return names instanceof Collection && ((Collection<?>) names).contains(name);
    }
}
