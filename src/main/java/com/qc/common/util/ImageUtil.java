package com.qc.common.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qc.common.self.ImageConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import top.dalnetra.common.util.NetUtil;

/**
 * Images of the app: background pictures from files, picked images, and the reader's page images.
 */
public class ImageUtil {

    /**
     * Decoding runs on a worker thread or a network callback, so results are posted back through
     * this main-thread handler before the view is touched.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * The image in file as a Drawable, null if there is no such file.
     */
    public static Drawable getDrawable(File file) {
        // isFile also rules out directories and missing paths, so those give null with no decode
        // attempt.
        return file.isFile() ? Drawable.createFromPath(file.getAbsolutePath()) : null;
    }

    /**
     * Copies the picked image at uri into file; false if it can't be read or written.
     */
    public static boolean saveImageUri(Uri uri, ContentResolver resolver, File file) {
        try (InputStream is = resolver.openInputStream(uri)) {
            // A null stream counts as a failed copy, the same as an exception.
            return is != null && FileUtil.updateFile(is, file);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public static ImageConfig getReaderConfig(String url) {
        return new ImageConfig(url);
    }

    /**
     * Shows the image in the row's ImageView (one is added if the row has none), fetched off the
     * main thread: an http(s) url with the config's headers, anything else as a local file. A row
     * reused for another url meanwhile keeps its new image.
     */
    public static void loadImage(ImageConfig config, RelativeLayout layout) {
        ImageView imageView = null;
        // Reusing the first ImageView child keeps repeated loads into the same row from stacking
        // views.
        for (int i = 0; i < layout.getChildCount() && imageView == null; i++) {
            if (layout.getChildAt(i) instanceof ImageView) {
                imageView = (ImageView) layout.getChildAt(i);
            }
        }
        if (imageView == null) {
            imageView = new ImageView(layout.getContext());
            imageView.setAdjustViewBounds(true);
            layout.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final ImageView view = imageView;
        final String url = config.getUrl();
        // Clearing first hides the old image, and the tag records the url this view now waits for;
        // show checks that tag.
        view.setImageDrawable(null);
        view.setTag(url);
        // This is a plain prefix test, so "https" matches as well; everything else is decoded as a
        // local file path.
        if (!url.startsWith("http")) {
            new Thread(() -> show(view, url, BitmapFactory.decodeFile(url))).start();
            return;
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (config.getHeaders() != null) {
            builder.headers(Headers.of(config.getHeaders()));
        }
        NetUtil.enqueue(builder.build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    show(view, url, BitmapFactory.decodeStream(body.byteStream()));
                }
            }
        });
    }

    private static void show(ImageView view, String url, Bitmap bitmap) {
        HANDLER.post(() -> {
            // A failed decode is dropped, and so is a bitmap that arrives after the view was
            // tagged with another url.
            if (bitmap != null && url.equals(view.getTag())) {
                view.setImageBitmap(bitmap);
            }
        });
    }
}
