/*
 * Implementers feed their identifying bytes into a MessageDigest, and CHARSET offers UTF-8 for
 * turning strings into bytes.
 */
package com.dorrorix.multi;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public interface CacheKey {
    Charset CHARSET = StandardCharsets.UTF_8;

    void updateDiskCacheKey(MessageDigest messageDigest);
}
