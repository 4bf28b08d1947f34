package com.qc.common.util;

import a.NativeUtil;

public class EncryptUtil {
    /**
     * Transformation string in the standard Java Cipher form, naming AES in ECB mode with PKCS5
     * padding.
     */
    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

    static {
        NativeUtil.classes11Init0(64);
    }

    /**
     * Returns a new AES key as a String, passed as the key argument of encryptAES.
     */
    public static native String generateAESKey();

    public static native String encryptAES(String text, String key);

    public static native String encryptRSA(String text, String key);
}
