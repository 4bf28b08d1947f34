package com.dorrorix.multi;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Sends file URIs to the File loader and every other URI to the Uri loader.
 */
public class FileUriLoader<Data> implements ModelLoader<Uri, Data> {
    public final ModelLoader<File, Data> fileDelegate;
    public final ModelLoader<Uri, Data> uriDelegate;

    /** The context and data class are not needed for the routing. */
    public FileUriLoader(Context context, ModelLoader<File, Data> fileDelegate, ModelLoader<Uri, Data> uriDelegate, Class<Data> dataClass) {
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, LoaderOptions options) {
        // The scheme comparison is case-sensitive, so a scheme of "FILE" goes to the Uri loader.
        if ("file".equals(uri.getScheme())) {
            // getPath returns the decoded path. If it is null, new File throws
            // NullPointerException.
            return fileDelegate.buildLoadData(new File(uri.getPath()), width, height, options);
        }
        return uriDelegate.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        // This must route exactly as buildLoadData does. Otherwise a loader could accept a URI it
        // cannot load.
        return "file".equals(uri.getScheme()) ? fileDelegate.handles(new File(uri.getPath())) : uriDelegate.handles(uri);
    }
}
