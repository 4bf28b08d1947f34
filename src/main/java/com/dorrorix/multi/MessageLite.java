/*
 * Marker interface for messages that ProtoMessage implements; it requires no methods.
 */
package com.dorrorix.multi;

public interface MessageLite {
}
