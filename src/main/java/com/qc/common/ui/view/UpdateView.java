package com.qc.common.ui.view;

import the.one.base.ui.view.BaseView;

/**
 * View of the screens that show the app's update state.
 */
public interface UpdateView extends BaseView {
}
