// Stand-in (WindMill mediation SDK, not served): the app's renderer of a native ad's views.
package com.windmill.sdk.natives;

public interface WMNativeAdRender {
}
