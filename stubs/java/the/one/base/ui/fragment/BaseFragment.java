// Stand-in for the unserved the.one.base library: the fragment base with a top bar.
package the.one.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import the.one.base.ui.activity.BaseFragmentActivity;
import the.one.base.ui.presenter.BasePresenter;
import the.one.base.ui.view.BaseView;
import the.one.base.util.QMUIStatusBarHelper;

/**
 * The view is a vertical LinearLayout: the top bar, then the getContentViewId() layout.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected FragmentActivity _mActivity;
    protected View mRootView;
    protected QMUITopBarLayout mTopLayout;
    private BasePresenter presenter;
    private QMUITipDialog loadingDialog;
    private boolean lazyInitDone;

    protected abstract int getContentViewId();

    protected abstract void initView(View rootView);

    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Once, on the first onResume.
     */
    protected void onLazyInit() {
    }

    protected boolean translucentFull() {
        return false;
    }

    protected boolean isNeedChangeStatusBarMode() {
        return false;
    }

    protected boolean isStatusBarLightMode() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(_mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopLayout = new QMUITopBarLayout(_mActivity);
        root.addView(mTopLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflater.inflate(getContentViewId(), root, true);
        mRootView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (translucentFull()) {
            QMUIStatusBarHelper.translucent(_mActivity);
        }
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(mRootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedChangeStatusBarMode()) {
            if (isStatusBarLightMode()) {
                QMUIStatusBarHelper.setStatusBarLightMode(_mActivity);
            } else {
                QMUIStatusBarHelper.setStatusBarDarkMode(_mActivity);
            }
        }
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Pushes this exact instance onto the activity's fragment stack.
     */
    public void startFragment(BaseFragment fragment) {
        ((BaseFragmentActivity) _mActivity).startFragment(fragment);
    }

    /**
     * Goes back as the back key does; does nothing once this fragment is detached.
     */
    public void onBackPressed() {
        if (isAdded()) {
            _mActivity.onBackPressed();
        }
    }

    protected void addTopBarBackBtn() {
        mTopLayout.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
    }

    public void goneView(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public void showView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void showFailTips(String text) {
        showTips(QMUITipDialog.Builder.ICON_TYPE_FAIL, text);
    }

    public void showSuccessTips(String text) {
        showTips(QMUITipDialog.Builder.ICON_TYPE_SUCCESS, text);
    }

    /**
     * A tip on the activity (it outlives this fragment) that closes itself after 1.5 s.
     */
    private void showTips(int iconType, String text) {
        FragmentActivity activity = _mActivity;
        activity.runOnUiThread(() -> {
            QMUITipDialog tip = new QMUITipDialog.Builder(activity).setIconType(iconType).setTipWord(text).create();
            tip.show();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!activity.isDestroyed()) {
                    tip.dismiss();
                }
            }, 1500);
        });
    }

    public void showLoadingDialog(String text) {
        _mActivity.runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new QMUITipDialog.Builder(_mActivity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(text).create(false);
            loadingDialog.show();
        });
    }

    public void hideLoadingDialog() {
        _mActivity.runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        });
    }
}
