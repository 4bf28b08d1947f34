// Stand-in for the unserved the.one.base library: the grouped settings-list fragment base.
package the.one.base.ui.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import the.one.base.R;

/**
 * A QMUIGroupListView in a ScrollView (layout base_group_list). Rows added by addToGroup send
 * their clicks to the fragment's onClick when it is a View.OnClickListener.
 */
public abstract class BaseGroupListFragment extends BaseFragment {

    protected QMUIGroupListView mGroupListView;
    protected QMUICommonListItemView v11, v12, v13, v14, v15, v16, v21, v22, v23, v24, v25, v26,
            v31, v32, v33, v34, v35, v36;
    private final ActivityResultLauncher<String> imagePicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::pickImageResult);

    /**
     * Builds the rows and calls addToGroup; runs in initView.
     */
    protected abstract void addGroupListView();

    @Override
    protected int getContentViewId() {
        return R.layout.base_group_list;
    }

    /**
     * Colour resource behind the list.
     */
    protected int getScrollViewParentBgColor() {
        return R.color.qmui_config_color_background;
    }

    @Override
    protected void initView(View rootView) {
        mGroupListView = rootView.findViewById(R.id.groupListView);
        rootView.setBackgroundColor(ContextCompat.getColor(_mActivity, getScrollViewParentBgColor()));
        addGroupListView();
    }

    /**
     * Inflates a layout, for example a row's accessory view.
     */
    protected View getView(int layoutRes) {
        return getLayoutInflater().inflate(layoutRes, null);
    }

    protected QMUICommonListItemView CreateDetailItemView(String title, String detail, boolean arrow) {
        return mGroupListView.createItemView(null, title, detail, QMUICommonListItemView.HORIZONTAL,
                arrow ? QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON : QMUICommonListItemView.ACCESSORY_TYPE_NONE);
    }

    protected QMUICommonListItemView CreateCustomView(String title, View custom) {
        return CreateCustomView(title, null, custom);
    }

    protected QMUICommonListItemView CreateCustomView(String title, String detail, View custom) {
        QMUICommonListItemView view = mGroupListView.createItemView(null, title, detail,
                QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        view.addAccessoryCustomView(custom);
        return view;
    }

    /**
     * The switch starts at checked; the listener is attached afterwards.
     */
    protected QMUICommonListItemView CreateSwitchItemView(String title, boolean checked,
                                                          CompoundButton.OnCheckedChangeListener listener) {
        QMUICommonListItemView view = mGroupListView.createItemView(null, title, null,
                QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        view.getSwitch().setChecked(checked);
        view.getSwitch().setOnCheckedChangeListener(listener);
        return view;
    }

    /**
     * Adds a section; a null title adds none and null rows are skipped.
     */
    protected void addToGroup(String title, QMUICommonListItemView... views) {
        QMUIGroupListView.Section section = QMUIGroupListView.newSection(_mActivity);
        if (title != null) {
            section.setTitle(title);
        }
        View.OnClickListener listener = this instanceof View.OnClickListener ? (View.OnClickListener) this : null;
        for (QMUICommonListItemView view : views) {
            if (view != null) {
                section.addItemView(view, listener);
            }
        }
        section.addTo(mGroupListView);
    }

    /**
     * Opens the system picker for an image; the result goes to pickImageResult.
     */
    protected void pickImage() {
        imagePicker.launch("image/*");
    }

    /**
     * Gets the picked image's content Uri, or null when nothing was picked.
     */
    protected void pickImageResult(Uri data) {
    }
}
