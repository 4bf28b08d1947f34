/*
 * Accepts Android Uri models whose scheme is http or https. Each one is rewritten as a UrlModel
 * from its string form, and load-data building is delegated to a wrapped loader for such models.
 */
package com.dorrorix.multi;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader<Data> implements ModelLoader {
    /**
     * contains compares exact strings, so the scheme only matches as getScheme returns it, and a
     * null scheme gives false.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader<UrlModel, Data> modelLoader;

    public HttpUriLoader(ModelLoader<UrlModel, Data> modelLoader) {
        this.modelLoader = modelLoader;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, LoaderOptions o) {
        // Both this method and handles cast the model, so only Uri models are accepted.
        Uri uri = (Uri) model;
        UrlModel o2 = new UrlModel(uri.toString());
        return modelLoader.buildLoadData(o2, width, height, o);
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }
}
