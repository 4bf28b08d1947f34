// Stand-in (SV ad layer part, not served): the app's renderer of a native ad's views.
package com.cyronor.openads;

import com.windmill.sdk.natives.WMNativeAdRender;

public interface SVNativeAdRender extends WMNativeAdRender {
}
