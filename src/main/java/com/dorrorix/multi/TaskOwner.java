/*
 * A marker interface; it declares no methods for implementers to provide.
 */
package com.dorrorix.multi;

public interface TaskOwner {
}
