/*
 * Holds the loaders for one model type, keeping the caller's list itself rather than a copy.
 */
package com.dorrorix.multi;

import java.util.List;

public class ModelLoaders<Model> {
    public final List<ModelLoader<Model, ?>> loaders;

    public ModelLoaders(List<ModelLoader<Model, ?>> loaders) {
        this.loaders = loaders;
    }
}
