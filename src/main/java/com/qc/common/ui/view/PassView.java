/*
 * Contract for a screen told when a password upload has completed.
 */
package com.qc.common.ui.view;

import the.one.base.ui.view.BaseView;

public interface PassView extends BaseView {
    void uploadPasswordComplete(String data);
}
