/*
 * Callback contract for a view that receives a loaded result as a raw string.
 */
package com.qc.common.ui.view;

import the.one.base.ui.view.BaseView;

public interface CommonView extends BaseView {

    void loadComplete(String data);

}
