/*
 * Builds a combined login and registration screen whose mode is the `isLogin` flag. Each input
 * row's text watcher copies typed text into `valueMap` under a fixed key. `checkValue` validates
 * that map before the main button passes it to the presenter's login or register call. `init`
 * shows or hides the extra rows and relabels the buttons for the current mode. The presenter
 * reports back through `loginComplete` and `registerComplete`, where a null string means success.
 */
package com.qc.common.ui.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qc.common.skin.SkinManager;
import com.qc.common.ui.presenter.LoginPresenter;
import com.qc.common.ui.view.LoginView;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.Map;

import the.one.base.ui.fragment.BaseFragment;
import the.one.base.ui.presenter.BasePresenter;
import the.one.base.util.QMUIDialogUtil;

public class LoginFragment extends BaseFragment implements LoginView {

    /**
     * The presenter receives `valueMap` itself, so it sees whatever the text watchers have stored
     * at the time of the call.
     */
    protected LoginPresenter presenter = new LoginPresenter();
    /**
     * Holds entries only for rows whose text has changed at least once, so an untouched field
     * reads as null while a cleared field reads as an empty string. Entries survive mode switches.
     */
    protected Map<String, String> valueMap = new HashMap<>();
    /**
     * Starts in login mode. Changing it has no visible effect until `init` runs again.
     */
    protected boolean isLogin = true;

    protected LinearLayout llUsername;
    protected LinearLayout llPassword;
    protected LinearLayout llPassword2;
    protected LinearLayout llNickname;
    protected LinearLayout llEmail;
    protected LinearLayout llCode;
    protected QMUIRoundButton btCode;
    protected QMUIRoundButton btChange;
    protected QMUIRoundButton btMain;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_login;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView(View rootView) {
        QMUIQQFaceView tv = mTopLayout
                .setTitle("登录/注册");
        mTopLayout.setTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv.getPaint().setFakeBoldText(true);
        addTopBarBackBtn();
        // The rows must be looked up before `setValue` and `setListener` use them. `init` then
        // hides the registration-only rows for the starting mode.
        addView();
        setValue();
        setListener();
        init();
        SkinManager.addSkinChangeListener(mRootView, new SkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(boolean useDarkTheme) {
                onCommonChange(useDarkTheme, mRootView, mTopLayout);
            }
        });
    }

    /**
     * Set once the view is torn down, so the delayed back-press in `loginComplete` does not act on
     * a fragment whose view is already gone.
     */
    private boolean isDestroy = false;

    protected Map<String, String> getValueMap() {
        return new HashMap<>();
    }

    protected void addView() {
        llUsername = mRootView.findViewById(R.id.llUsername);
        llPassword = mRootView.findViewById(R.id.llPassword);
        llPassword2 = mRootView.findViewById(R.id.llPassword2);
        llNickname = mRootView.findViewById(R.id.llNickname);
        llEmail = mRootView.findViewById(R.id.llEmail);
        llCode = mRootView.findViewById(R.id.llCode);
        btCode = mRootView.findViewById(R.id.btCode);
        btChange = mRootView.findViewById(R.id.btChange);
        btMain = mRootView.findViewById(R.id.btMain);
    }

    protected void setValue() {
        setLayoutValue(llUsername, "username", "用户名/邮箱", "长度为5-40字符");
        setLayoutValue(llPassword, "password", "密码", "长度为5-40字符");
        setLayoutValue(llPassword2, "password2", "确认密码", "长度为5-40字符");
        setLayoutValue(llNickname, "nickname", "昵称", "长度为0-40字符【可为空】");
        setLayoutValue(llEmail, "email", "邮箱", "请输入正确的邮箱地址");
        setLayoutValue(llCode, "code", "验证码", "点击发送验证码后在邮箱中获取...");
    }

    /**
     * Failing a condition throws with the message, which ends the remaining checks and is caught
     * by `checkValue()`.
     */
    protected void checkValue(boolean flag, String message) {
        if (!flag) throw new RuntimeException(message);
    }

    protected boolean checkValue() {
        try {
            String username = valueMap.get("username");
            String password = valueMap.get("password");
            // The null check runs first, so the length check on the next line never sees a null.
            // For example, a username of "abcd" passes here but fails the 5 to 40 length check.
            checkValue(username != null, "用户名为空！");
            checkValue(username.length() >= 5 && username.length() <= 40, "用户名长度为5-40个字符！");
            checkValue(password != null, "密码为空！");
            checkValue(password.length() >= 5 && password.length() <= 40, "密码长度为5-40个字符！");
            // Registration adds further checks. Only the confirmation, email and code must be
            // present, while a nickname may be missing or empty.
            if (!isLogin) {
                String passwordTwo = valueMap.get("password2");
                String nickname = valueMap.get("nickname");
                String email = valueMap.get("email");
                String code = valueMap.get("code");
                checkValue(passwordTwo != null, "确认密码为空！");
                checkValue(password.equals(passwordTwo), "两次密码不同！");
                checkValue(nickname == null || nickname.length() <= 40, "昵称长度长度为0-40个字符！");
                checkValue(email != null, "邮箱为空！");
                // The email check only requires an "@" character somewhere in the string.
                checkValue(email.contains("@"), "邮箱格式有误！");
                checkValue(code != null, "验证码为空！");
            }
            return true;
        } catch (Exception e) {
            showFailTips(e.getMessage());
            return false;
        }
    }

    protected void setLayoutValue(LinearLayout layout, final String key, String tvStr, String hintStr) {
        TextView tv = layout.findViewById(R.id.textView);
        EditText et = layout.findViewById(R.id.editText);
        tv.setText(tvStr);
        et.setHint(hintStr);
        // Uses a substring match, so both the "password" and "password2" rows get masked input.
        if (key.contains("password")) {
            et.setInputType(EditorInfo.TYPE_CLASS_TEXT
                    | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the whole current text after each edit, replacing any earlier value for
                // the key.
                valueMap.put(key, s.toString());
            }
        });
    }

    protected void setListener() {
        btChange.setOnClickListener(v -> {
            // The mode flips at once, but the rows and labels update only when the delayed `init`
            // runs after 500 ms behind a loading dialog.
            isLogin = !isLogin;
            showLoadingDialog("Loading");
            new Handler().postDelayed(() -> {
                hideLoadingDialog();
                init();
            }, 500);
        });

        btCode.setOnClickListener(v -> {
            // In registration mode the button sends a verification code using the current map. In
            // login mode it opens a dialog that asks for the registered email to reset the
            // password.
            if (!isLogin) {
                showLoadingDialog("发送验证码中");
                presenter.sendEmail(valueMap);
            } else {
                QMUIDialogUtil.showEditTextDialog(getContext(), "重置密码", "", "请输入注册邮箱", new QMUIDialogUtil.OnEditTextConfirmClickListener() {
                    @Override
                    public void getEditText(QMUIDialog dialog, CharSequence content, int which) {
                        // A `which` of 0 closes the dialog without sending anything. Any other
                        // value validates the entered text and sends the reset email.
                        if (which == 0) {
                            dialog.dismiss();
                        } else {
                            String email = (String) content;
                            if (email == null || !email.contains("@")) {
                                showFailTips("邮箱格式有误！");
                            } else {
                                showLoadingDialog("发送邮件中");
                                // The "@" check runs on the untrimmed text, and the trimmed
                                // address is what gets sent. The dialog closes only after a valid
                                // address is entered.
                                presenter.sendResetEmail(_mActivity, email.trim());
                                dialog.dismiss();
                            }
                        }
                    }
                });
            }
        });

        btMain.setOnClickListener(v -> {
            // Nothing reaches the presenter unless validation passes.
            if (!checkValue()) return;
            if (isLogin) {
                showLoadingDialog("登录中");
                presenter.login(valueMap);
            } else {
                showLoadingDialog("注册中");
                presenter.register(valueMap);
            }
        });
    }

    protected void init() {
        if (isLogin) {
            // Hiding the registration rows does not clear their stored map values. The login path
            // simply ignores them.
            goneView(llPassword2, llNickname, llEmail, llCode);
            TextView tv = llUsername.findViewById(R.id.textView);
            tv.setText("用户名/邮箱");
            btCode.setText("忘记密码");
            btChange.setText("转到注册");
            btMain.setText("登录");
        } else {
            showView(llPassword2, llNickname, llEmail, llCode);
            TextView tv = llUsername.findViewById(R.id.textView);
            tv.setText("用户名");
            btCode.setText("发送验证码");
            btChange.setText("转到登录");
            btMain.setText("注册");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroy = true;
    }

    @Override
    public void loginComplete(String token) {
        hideLoadingDialog();
        // A non-null string is shown as the failure message. A null string counts as success and
        // leaves the screen after 500 ms, unless the view is destroyed first.
        if (token != null) {
            showFailTips(token);
            return;
        }
        new Handler().postDelayed(() -> {
            if (!isDestroy)
                onBackPressed();
        }, 500);
    }

    @Override
    public void registerComplete(String token) {
        hideLoadingDialog();
        if (token != null) {
            showFailTips(token);
            return;
        }
        // On success the screen returns to login mode. The username and password already typed
        // stay in the fields and in `valueMap`, ready for logging in.
        new Handler().postDelayed(() -> {
            isLogin = true;
            init();
        }, 500);
    }
}
