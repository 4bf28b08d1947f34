// Stand-in for the unserved the.one.base library: the marker interface of presenter views.
package the.one.base.ui.view;

public interface BaseView {
}
