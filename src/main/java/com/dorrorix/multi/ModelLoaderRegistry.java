/*
 * Pairs a ModelRequest, built from the given pool of exception lists, with a fresh
 * ModelLoaderCache; both are created once, in the constructor.
 */
package com.dorrorix.multi;

import java.util.List;

public class ModelLoaderRegistry {
    public final ModelRequest multiLoader;
    public final ModelLoaderCache factory;

    public ModelLoaderRegistry(Pool<List<Throwable>> exceptionListPool) {
        this.multiLoader = new ModelRequest(exceptionListPool);
        this.factory = new ModelLoaderCache();
    }
}
