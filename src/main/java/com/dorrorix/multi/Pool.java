/*
 * Generic pool type with no declared methods; ModelRequest holds one.
 */
package com.dorrorix.multi;

public interface Pool<T> {
}
