// Stand-in for the unserved the.one.base library: its QMUI popup helper.
package the.one.base.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

public class QMUIPopupUtil {

    /**
     * A list popup; a tap calls the listener with the row view and its index (no adapter).
     */
    public static QMUIPopup createListPop(Context context, String[] items, OnItemClickListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        return QMUIPopups.listPopup(context, QMUIDisplayHelper.dp2px(context, 160), QMUIDisplayHelper.dp2px(context, 300),
                adapter, (parent, view, position, id) -> listener.onItemClick(null, view, position));
    }
}
