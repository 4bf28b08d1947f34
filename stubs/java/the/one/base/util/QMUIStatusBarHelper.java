// Stand-in for the unserved the.one.base library: its status-bar helper, QMUI's under the base's name.
package the.one.base.util;

public class QMUIStatusBarHelper extends com.qmuiteam.qmui.util.QMUIStatusBarHelper {
}
