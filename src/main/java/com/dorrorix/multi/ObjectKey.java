/*
 * Wraps a non-null object as a cache key. Its equality and hash come from that object, and its
 * disk-cache digest input is the object's toString text.
 */
package com.dorrorix.multi;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected here with a NullPointerException, so the other methods can dereference
        // object without checks.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest sees only the toString text encoded in CacheKey.CHARSET, not equals or
        // hashCode.
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }

    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return this.object.equals(other.object);
        }
        return false;
    }

    public int hashCode() {
        return this.object.hashCode();
    }

    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
