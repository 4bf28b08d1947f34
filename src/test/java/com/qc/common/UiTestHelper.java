package com.qc.common;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The UI tests' shared steps: waiting on the main looper, the top screen, and views found and clicked by text. */
public final class UiTestHelper {

    private UiTestHelper() {
    }

    /** Idles the main looper, letting other threads answer, until value gives non-null and not false. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        // At most 400 rounds. Each round moves the looper clock 50 ms and sleeps 10 ms of real
        // time, so a wait fails after 20 s of looper time and at least 4 s of real time.
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            T v = value.get();
            // Boolean.FALSE is excluded so a boolean supplier works as a condition. Any other
            // non-null value counts as ready, including 0 and "".
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            // idleFor only moves the looper clock. This real sleep is what gives network and
            // download threads time to answer.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The screen in the activity's fragment container, the main looper idled. */
    public static <T extends Fragment> T top(FragmentActivity activity) {
        shadowOf(getMainLooper()).idle();
        // The cast is unchecked: a wrong T fails at the caller's assignment, not here.
        return (T) activity.getSupportFragmentManager().findFragmentById(the.one.base.R.id.base_fragment_container);
    }

    /** Clicks the top screen's view titled text; the screen then on top. */
    public static <T extends Fragment> T open(FragmentActivity activity, String text) {
        click(top(activity).getView(), text);
        return top(activity);
    }

    /** Clicks the clickable view holding text (see find). */
    public static void click(View root, String text) {
        View view = find(root, text);
        // Walks up to the first clickable ancestor. With none, the walk ends in an exception
        // instead of a click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The row titled text, else the first text view showing it. */
    public static View find(View root, String text) {
        // Rows are checked before plain text views, so a list row wins over any other text view
        // showing the same text.
        for (QMUICommonListItemView row : all(root, QMUICommonListItemView.class)) {
            if (text.contentEquals(row.getText())) {
                return row;
            }
        }
        // No match throws NoSuchElementException from get().
        return all(root, TextView.class).stream().filter(t -> text.contentEquals(t.getText())).findFirst().get();
    }

    /** The views of the type in view's tree, in order. */
    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // Depth-first: a view comes before its children, and children come in index order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The latest dialog's window. */
    public static View dialog() {
        // Throws if no dialog has been shown yet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
