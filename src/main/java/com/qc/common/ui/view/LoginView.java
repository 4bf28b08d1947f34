/*
 * Contract for the login screen, told when login or registration answers arrive.
 */
package com.qc.common.ui.view;

import the.one.base.ui.view.BaseView;

public interface LoginView extends BaseView {
    void loginComplete(String data);

    void registerComplete(String data);
}
