/*
 * Builds a change-password form from three labelled input rows and two buttons, keeps what is
 * typed in a key-to-text map, checks it locally and hands it to a PassPresenter for upload.
 * initView must run first, and in its order: addView looks up the rows and buttons, setValue
 * labels each row and attaches a watcher, and setListener wires the buttons to those fields. The
 * presenter reports back through uploadPasswordComplete, which either shows an error or leaves the
 * screen.
 */
package com.qc.common.ui.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qc.common.skin.SkinManager;
import com.qc.common.ui.presenter.PassPresenter;
import com.qc.common.ui.view.PassView;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import the.one.base.ui.fragment.BaseFragment;
import the.one.base.ui.presenter.BasePresenter;

public class PersonPassFragment extends BaseFragment implements PassView {
    /**
     * Holds each row's input field once, so the show/hide button can switch all of them together.
     */
    protected List<EditText> editTextList = new ArrayList<>();
    protected PassPresenter presenter = new PassPresenter();
    /**
     * Filled by the text watchers under the keys "oldPassword", "newPassword" and "newPassword2";
     * a key has no entry until its field has been edited at least once.
     */
    protected Map<String, String> valueMap = new HashMap<>();
    protected LinearLayout llOldPassword;
    protected LinearLayout llNewPassword;
    protected LinearLayout llNewPassword2;
    protected QMUIRoundButton btChange;
    protected QMUIRoundButton btMain;
    /**
     * True while the typed text is visible; flipped by btChange.
     */
    protected boolean isShow = false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_pass;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView(View view) {
        QMUIQQFaceView titleView = mTopLayout.setTitle("修改密码");
        mTopLayout.setTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        titleView.getPaint().setFakeBoldText(true);
        addTopBarBackBtn();
        addView(); //添加View
        setValue(); //设置值
        setListener(); //设置监听器

        // Registered against the root view so the page and top bar are restyled when the dark or
        // light skin changes.
        SkinManager.addSkinChangeListener(mRootView, new SkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(boolean isDark) {
                onCommonChange(isDark, mRootView, mTopLayout);
            }
        });
    }

    protected void setValue() {
        setLayoutValue(llOldPassword, "oldPassword", "旧密码", "长度为5-40字符");
        setLayoutValue(llNewPassword, "newPassword", "新密码", "长度为5-40字符");
        setLayoutValue(llNewPassword2, "newPassword2", "确认密码", "长度为5-40字符");
    }

    protected void addView() {
        llOldPassword = mRootView.findViewById(R.id.llOldPassword);
        llNewPassword = mRootView.findViewById(R.id.llNewPassword);
        llNewPassword2 = mRootView.findViewById(R.id.llNewPassword2);
        btChange = mRootView.findViewById(R.id.btChange);
        btMain = mRootView.findViewById(R.id.btMain);
    }

    /**
     * Signals a failed check by throwing the tip as the exception message, so the checks below
     * stop at the first failure.
     */
    protected void checkValue(boolean b, String tip) {
        if (!b) {
            throw new RuntimeException(tip);
        }
    }


    @Override
    public void uploadPasswordComplete(String result) {
        hideLoadingDialog();
        if (result != null) {
            showFailTips(result);
            return;
        }
        // Waits 500 ms before going back, giving the loading dialog time to close.
        new Handler().postDelayed(this::onBackPressed, 500);
    }

    protected void setListener() {
        btChange.setOnClickListener(v -> {
            isShow = !isShow;
            for (EditText editText : editTextList) {
                if (isShow) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    // Same input type that setLayoutValue gives each field, so hiding returns
                    // fields to their starting state.
                    editText.setInputType(129);
                }
            }
        });
        btMain.setOnClickListener(v -> {
            // Nothing is sent unless all checks pass; the tip is already shown by then.
            if (!checkValue()) {
                return;
            }
            showLoadingDialog("修改密码中");
            presenter.uploadPassword(valueMap);
        });
    }

    protected boolean checkValue() {
        try {
            // A field never typed into reads as null and gets the "empty" tip, while a field typed
            // into and then cleared holds "" and fails the length check instead.
            String oldPassword = valueMap.get("oldPassword");
            String newPassword = valueMap.get("newPassword");
            String newPassword2 = valueMap.get("newPassword2");
            checkValue(oldPassword != null, "旧密码为空！");
            // Bounds are inclusive: 5 to 40 characters pass, so "abcd" (length 4) fails and
            // "abcde" passes.
            checkValue(oldPassword.length() >= 5 && oldPassword.length() <= 40, "密码长度为5-40个字符！");
            checkValue(newPassword != null, "新密码为空！");
            checkValue(newPassword.length() >= 5 && newPassword.length() <= 40, "密码长度为5-40个字符！");
            checkValue(newPassword2 != null, "确认密码为空！");
            checkValue(newPassword2.length() >= 5 && newPassword2.length() <= 40, "密码长度为5-40个字符！");
            // Runs after the null checks, so newPassword is known to be non-null here.
            checkValue(newPassword.equals(newPassword2), "两次密码不同！");
            return true;
        } catch (Exception e) {
            // Any exception from the checks above ends here, and its message becomes the tip.
            showFailTips(e.getMessage());
            return false;
        }
    }


    protected void setLayoutValue(LinearLayout linearLayout, String key, String text, String hintText) {
        TextView textView = linearLayout.findViewById(R.id.textView);
        EditText editText = linearLayout.findViewById(R.id.editText);
        textView.setText(text);
        editText.setHint(hintText);
        // Resets the toggle so it matches the hidden input type set on the next line.
        isShow = false;
        editText.setInputType(129);
        // Prevents the same field from being listed twice if this method runs again for the same
        // row.
        if (!editTextList.contains(editText)) {
            editTextList.add(editText);
        }
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the whole text after every edit, so the map always holds each field's
                // latest value.
                valueMap.put(key, editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

    }

    protected void init() {
    }

    protected Map<String, String> getValueMap() {
        return new HashMap<String, String>();
    }
}
