// Stand-in (SV ad layer part, not served): an ad error.
package com.cyronor.openads.domain;

/** Code "9902" is a load failure, "9903" a play failure. */
public class SVAdError {
    private final String code;
    private final String message;

    private SVAdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static SVAdError parseErr(String code, String message) {
        return new SVAdError(code, message);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
