package com.qc.common.ui.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qc.common.api.Api;
import com.qc.common.api.en.ApiData;
import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;
import com.qc.common.en.data.Data;
import com.qc.common.ui.view.LoginView;

import java.util.Map;
import java.util.function.Consumer;

import the.one.base.ui.fragment.BaseFragment;
import the.one.base.ui.presenter.BasePresenter;

/**
 * Account calls of the login screen. Each answer reaches the view on the main thread: null for
 * success, otherwise the server's message; the mail calls end the loading dialog with a tip.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * A successful login stores the user, whose token later calls send.
     */
    public void login(Map<String, String> map) {
        Api.login(map, new ApiCallback() {
            @Override
            public void onResponse(JsonData data) {
                // The user is stored before the view hears of success, so loginComplete can
                // already read it.
                ApiData.setValue("user", data.getData());
                Data.connectServer = true;
                post(view -> view.loginComplete(null));
            }

            @Override
            public void onFailure(String error) {
                post(view -> view.loginComplete(error));
            }
        });
    }

    public void register(Map<String, String> map) {
        Api.register(map, new ApiCallback() {
            @Override
            public void onResponse(JsonData data) {
                post(view -> view.registerComplete(null));
            }

            @Override
            public void onFailure(String error) {
                post(view -> view.registerComplete(error));
            }
        });
    }

    /**
     * Mails the registration code to map's "email".
     */
    public void sendEmail(Map<String, String> map) {
        Api.sendEmail(map, tipCallback());
    }

    /**
     * Mails a new password to the account registered with email.
     */
    public void sendResetEmail(Activity activity, String email) {
        Api.resetPassword("email", email, tipCallback());
    }

    /**
     * Every view using these calls must be a BaseFragment, as the casts assume.
     */
    private ApiCallback tipCallback() {
        return new ApiCallback() {
            @Override
            public void onResponse(JsonData data) {
                // The loading dialog is hidden before the tip, on both success and failure.
                post(view -> {
                    ((BaseFragment) view).hideLoadingDialog();
                    ((BaseFragment) view).showSuccessTips(data.getMsg());
                });
            }

            @Override
            public void onFailure(String error) {
                post(view -> {
                    ((BaseFragment) view).hideLoadingDialog();
                    ((BaseFragment) view).showFailTips(error);
                });
            }
        };
    }

    /**
     * Runs action on the main thread with the view, unless the view has gone meanwhile.
     */
    private void post(Consumer<LoginView> action) {
        // Api may answer on another thread, so views are touched only on the main looper. getView
        // is read when the post runs, not when it is sent.
        new Handler(Looper.getMainLooper()).post(() -> {
            LoginView view = getView();
            if (view != null) {
                action.accept(view);
            }
        });
    }
}
