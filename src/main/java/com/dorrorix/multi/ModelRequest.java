/*
 * Looks up one factory per exact pair of model and data class and asks it for a loader. The
 * exception list pool is kept for users of the request.
 */
package com.dorrorix.multi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds loaders from the factories registered for each model and data class pair.
 */
public class ModelRequest {
    public final Pool<List<Throwable>> exceptionListPool;
    /** Keyed by Arrays.asList(modelClass, dataClass). */
    public final Map<List<Class<?>>, ModelLoaderFactory<?, ?>> factories = new HashMap<>();

    public ModelRequest(Pool<List<Throwable>> exceptionListPool) {
        this.exceptionListPool = exceptionListPool;
    }

    @SuppressWarnings("unchecked")
    public <M, D> ModelLoader<M, D> build(Class<M> modelClass, Class<D> dataClass) {
        // Arrays.asList equality is element-wise, so a fresh list finds the stored key. Subclasses
        // of the registered classes do not match.
        ModelLoaderFactory<?, ?> factory = factories.get(Arrays.asList(modelClass, dataClass));
        if (factory == null) {
            throw new IllegalStateException("No model loader for " + modelClass.getName() + " -> " + dataClass.getName());
        }
        // Passing itself lets the factory build further loaders. The cast is unchecked and relies
        // on the factory being registered under matching types.
        return (ModelLoader<M, D>) factory.build(this);
    }
}
