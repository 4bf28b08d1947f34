package com.qc.common.api.en;

/**
 * The server's role codes of a user ("role" in the user data); any other role is a plain user.
 */
public class ApiConst {
    /**
     * These are Integer objects, so compare them with equals; == on boxed values checks identity.
     */
    public static final Integer ROLE_VIP = 1;
    public static final Integer ROLE_SVIP = 2;
}
