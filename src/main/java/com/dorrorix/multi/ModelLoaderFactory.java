/*
 * Creates a ModelLoader, given the ModelRequest that is building it.
 */
package com.dorrorix.multi;

public interface ModelLoaderFactory<Model, Data> {
    ModelLoader<Model, Data> build(ModelRequest request);
}
