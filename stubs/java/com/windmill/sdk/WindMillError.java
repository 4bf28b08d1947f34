// Stand-in (WindMill mediation SDK, not served): an error code with its message.
package com.windmill.sdk;

public class WindMillError {
    public static final WindMillError ERROR_AD_ADAPTER_LOAD = new WindMillError(600100, "adapter load failed");
    public static final WindMillError ERROR_AD_ADAPTER_PLAY = new WindMillError(600101, "adapter play failed");
    public static final int ERROR_NO_FILL = 600102;
    public static final int ERROR_NOT_READY = 600103;

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
