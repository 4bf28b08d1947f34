package com.qc.common.ui.presenter;

import com.qc.common.ui.view.UpdateView;

import the.one.base.ui.presenter.BasePresenter;

/**
 * Presenter of the screens that show the app's update state.
 */
public class UpdatePresenter extends BasePresenter<UpdateView> {
}
