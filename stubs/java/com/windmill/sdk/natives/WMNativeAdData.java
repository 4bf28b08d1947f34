// Stand-in (WindMill mediation SDK, not served): one loaded native ad; with no fill, none is ever made.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public interface WMNativeAdData {
    void connectAdToView(Activity activity, ViewGroup container, WMNativeAdRender render);
    void destroy();
    void render();
    AppInfo getAppInfo();
    View getExpressAdView();
    boolean isExpressAd();
    void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback);
    void setDownloadListener(AppDownloadListener listener);
    void setInteractionListener(NativeAdInteractionListener listener);
    void setMediaListener(NativeADMediaListener listener);

    interface AppInfo {
        String getAppName();
        String getAppPackageName();
        long getAppPackageSize();
        String getAppVersion();
        String getDeveloperName();
        String getFunctionDescUrl();
        String getPermissionInfo();
        String getPermissionInfoUrl();
        String getPrivacyUrl();
    }

    interface DislikeInteractionCallback {
        void onCancel();
        void onSelected(int position, String value, boolean enforce);
        void onShow();
    }

    interface AppDownloadListener {
        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);
        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);
        void onDownloadFinished(long totalBytes, String fileName, String appName);
        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);
        void onIdle();
        void onInstalled(String fileName, String appName);
    }

    interface NativeAdInteractionListener {
        void onADClicked(AdInfo adInfo);
        void onADError(AdInfo adInfo, WindMillError error);
        void onADExposed(AdInfo adInfo);
        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);
    }

    interface NativeADMediaListener {
        void onVideoCompleted();
        void onVideoError(WindMillError error);
        void onVideoLoad();
        void onVideoPause();
        void onVideoResume();
        void onVideoStart();
    }
}
