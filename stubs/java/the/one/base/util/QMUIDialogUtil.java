// Stand-in for the unserved the.one.base library: its QMUI dialog helpers.
package the.one.base.util;

import android.content.Context;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Callers dismiss the dialogs in their callbacks.
 */
public class QMUIDialogUtil {

    public interface OnMultiChoiceConfirmClickListener {
        void getCheckedItemIndexes(QMUIDialog dialog, int[] checkedItemIndexes);
    }

    public interface OnEditTextConfirmClickListener {
        /**
         * which is 0 for cancel, 1 for confirm; content is the text as a String.
         */
        void getEditText(QMUIDialog dialog, CharSequence content, int which);
    }

    public static QMUIDialog showSimpleDialog(Context context, String title, String message) {
        return new QMUIDialog.MessageDialogBuilder(context).setTitle(title).setMessage(message)
                .addAction("确定", (dialog, index) -> dialog.dismiss()).show();
    }

    public static QMUIDialog showPositiveDialog(Context context, String title, String message,
                                                String action1, QMUIDialogAction.ActionListener listener1,
                                                String action2, QMUIDialogAction.ActionListener listener2) {
        return new QMUIDialog.MessageDialogBuilder(context).setTitle(title).setMessage(message)
                .addAction(action1, listener1).addAction(action2, listener2).show();
    }

    /**
     * checkedIndex -1 checks nothing.
     */
    public static QMUIDialog showSingleChoiceDialog(Context context, String[] items, int checkedIndex,
                                                    DialogInterface.OnClickListener listener) {
        return new QMUIDialog.CheckableDialogBuilder(context).setCheckedIndex(checkedIndex)
                .addItems(items, listener).show();
    }

    public static QMUIDialog showMultiChoiceDialog(Context context, String[] items, int[] checkedIndexes,
                                                   String confirmText, OnMultiChoiceConfirmClickListener listener) {
        QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(context)
                .setCheckedItems(checkedIndexes).addItems(items, null);
        return builder.addAction(confirmText,
                (dialog, index) -> listener.getCheckedItemIndexes(dialog, builder.getCheckedItemIndexes())).show();
    }

    public static QMUIDialog showMenuDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        return new QMUIDialog.MenuDialogBuilder(context).addItems(items, listener).show();
    }

    public static QMUIDialog showEditTextDialog(Context context, String title, String text, String hint,
                                                OnEditTextConfirmClickListener listener) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        QMUIDialogAction.ActionListener action =
                (dialog, index) -> listener.getEditText(dialog, builder.getEditText().getText().toString(), index);
        return builder.setTitle(title).setDefaultText(text).setPlaceholder(hint)
                .addAction("取消", action).addAction("确定", action).show();
    }
}
