/*
 * Runs the app screen by screen on Robolectric against a local ApiServer, starting from
 * AdActivity. It idles the main looper until the current activity starts another one, captures the
 * screen, then builds the next activity from that intent. It stops when no further activity is
 * started. Each capture prints the visible texts and writes a PNG under target/screens.
 */
package com.qc.common;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qc.common.api.Api;
import com.qc.common.ui.activity.AdActivity;
import com.qc.common.ui.activity.MainActivity;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * The README's start command (mvn -q test -Dtest=Start): the app on Robolectric with the server
 * stand-in, from the launcher to the main screen; each screen's texts printed and drawn to
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer().start();
        Api.baseUrls[0] = server.url();
        // Same sequence as AppCoreTest.startServer: point slot 0 at the server, then move to the
        // next URL.
        Api.getNextUrl();
        Activity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        for (int screen = 1; ; screen++) {
            Intent next = null;
            // Allows up to 300 rounds of 50 ms of looper time plus a 10 ms real sleep, so server
            // replies from other threads can arrive. On MainActivity the wait ends after 11
            // rounds.
            for (int i = 0; i < 300 && next == null && !(activity instanceof MainActivity && i > 10); i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                next = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(10);
            }
            show(activity, screen);
            if (next == null) {
                break;
            }
            // The next activity is built with the intent that started it, so its extras reach it.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        // The decor view already has its laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", screen + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + file);
    }

    /** The visible texts: text views and QMUI's title views. */
    private static void print(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        // A shown view with non-empty text is printed and its children are skipped; otherwise
        // groups are walked depth-first.
        if (text != null && text.length() > 0 && view.isShown()) {
            System.out.println("   " + text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
