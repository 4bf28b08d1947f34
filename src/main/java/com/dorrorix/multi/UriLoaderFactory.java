/*
 * Builds Uri loaders for a data type by asking the request for a File-keyed loader and a Uri-keyed
 * loader and joining both into a FileUriLoader.
 */
package com.dorrorix.multi;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public abstract class UriLoaderFactory<DataT> implements ModelLoaderFactory<Uri, DataT> {
    public final Context context;
    public final Class<DataT> dataClass;

    public UriLoaderFactory(Context context, Class<DataT> dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    @Override
    public final ModelLoader<Uri, DataT> build(ModelRequest request){
        // Both delegate loaders are built for the same dataClass, so they produce the same output
        // type as the combined loader.
        return new FileUriLoader<>(context, request.build(File.class, dataClass), request.build(Uri.class, dataClass), dataClass);
    }
}
