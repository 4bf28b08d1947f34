/*
 * Generic marker interface over key and value types, with no methods.
 */
package com.dorrorix.multi;

public interface EntryNode<K, V> {
}
