/*
 * Declares one callback that receives an EntryNode keyed by K with value V.
 */
package com.dorrorix.multi;

public interface Visitor<K, V> {
    void visit(EntryNode<K, V> entryNode);
}
