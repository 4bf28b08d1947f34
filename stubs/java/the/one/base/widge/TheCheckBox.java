// Stand-in for the unserved the.one.base library: its check box view.
package the.one.base.widge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class TheCheckBox extends AppCompatCheckBox {

    public TheCheckBox(Context context) {
        super(context);
    }

    public TheCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheck(boolean check) {
        setChecked(check);
    }
}
