/*
 * Contract for the screen told when an update of the user's details finishes.
 */
package com.qc.common.ui.view;

import the.one.base.ui.view.BaseView;

public interface PersonInfoView extends BaseView {

    void updateUserComplete(String data);
}
