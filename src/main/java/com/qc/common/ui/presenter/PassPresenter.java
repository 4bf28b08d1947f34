package com.qc.common.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import com.qc.common.api.Api;
import com.qc.common.api.model.ApiCallback;
import com.qc.common.api.model.JsonData;
import com.qc.common.ui.view.PassView;

import java.util.Map;

import the.one.base.ui.presenter.BasePresenter;

/**
 * Changes the logged-in user's password; the view gets null for success, otherwise the server's
 * message, on the main thread.
 */
public class PassPresenter extends BasePresenter<PassView> {

    /**
     * map holds oldPassword and newPassword (and newPassword2, already checked by the view).
     */
    public void uploadPassword(Map<String, String> map) {
        // Both outcomes end in uploadPasswordComplete, with null meaning success.
        Api.updatePassword(map, new ApiCallback() {
            @Override
            public void onResponse(JsonData data) {
                complete(null);
            }

            @Override
            public void onFailure(String error) {
                complete(error);
            }
        });
    }

    private void complete(String error) {
        // getView is read when the post runs, so an answer that arrives after the view has gone is
        // dropped.
        new Handler(Looper.getMainLooper()).post(() -> {
            PassView view = getView();
            if (view != null) {
                view.uploadPasswordComplete(error);
            }
        });
    }
}
