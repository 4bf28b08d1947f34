/*
 * Generic target with one public, settable release listener.
 */
package com.dorrorix.multi;

public class ResourceTarget<T> {
    public ResourceListener listener;
}
