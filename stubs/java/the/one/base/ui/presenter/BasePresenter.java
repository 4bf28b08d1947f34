// Stand-in for the unserved the.one.base library: the presenter base.
package the.one.base.ui.presenter;

import the.one.base.ui.view.BaseView;

/**
 * Holds the view a screen attached (BaseFragment attaches itself before initView and detaches in
 * onDestroyView).
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * The attached view, or null once detached.
     */
    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
