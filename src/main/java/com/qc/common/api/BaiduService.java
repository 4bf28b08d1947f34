package com.qc.common.api;

import a.NativeUtil;

import android.content.Context;

public class BaiduService {
    // Native initialisation for this class
    static {
        NativeUtil.classes11Init0(26);
    }

    /**
     * 获取渠道号
     */
    public static native String getChannel(Context context);

    public static native String getApiName(Class<?> clazz, String... urls);
}
