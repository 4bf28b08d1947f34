/*
 * A marker interface that declares no methods for implementers to supply.
 */
package com.dorrorix.multi;

public interface LazyFieldOwner {
}
