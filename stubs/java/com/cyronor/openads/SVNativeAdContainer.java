// Stand-in (SV ad layer part, not served): the view a native ad is connected to.
package com.cyronor.openads;

import android.content.Context;
import android.widget.FrameLayout;

public class SVNativeAdContainer extends FrameLayout {
    public SVNativeAdContainer(Context context) {
        super(context);
    }
}
