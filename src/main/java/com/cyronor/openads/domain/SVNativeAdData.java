/*
 * Wraps one WindMill SDK native ad behind this package's own types. Builder takes the SDK ad, and
 * build hands it to the private constructor. Every public method then forwards to that single
 * stored object, which is the only state here. The listener setters adapt the caller's interfaces
 * into the SDK's listener interfaces. Along the way they drop the SDK's AdInfo argument and turn
 * each WindMillError into an SVAdError with a fixed code: "9902" for interaction errors and "9903"
 * for video errors.
 */
package com.cyronor.openads.domain;

import android.app.Activity;
import android.view.View;

import com.cyronor.openads.SVNativeAdContainer;
import com.cyronor.openads.SVNativeAdRender;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAdData;

import java.io.Serializable;

public class SVNativeAdData implements Serializable {

    /**
     * The single SDK ad every method delegates to. It is assigned only in the constructor. If
     * build ran without nativeAdData(...), it stays null and any method call throws
     * NullPointerException.
     */
    private WMNativeAdData nativeAdData;

    /**
     * Private, so instances come only from Builder.build. It copies whatever reference the builder
     * holds at that moment.
     */
    private SVNativeAdData(Builder builder) {
        nativeAdData = builder.nativeAdData;
    }

    /**
     * Passes the activity, container and render object unchanged to the SDK ad.
     */
    public void connectAdToView(Activity activity, SVNativeAdContainer adContainer, SVNativeAdRender nativeAdRender) {
        nativeAdData.connectAdToView(activity, adContainer, nativeAdRender);
    }

    public void destroy() {
        nativeAdData.destroy();
    }

    /**
     * Reads the SDK AppInfo once, when this method is called, and returns a view that reads each
     * field from that captured object on each getter call. If the SDK returns null, this method
     * still returns a non-null wrapper, but every getter on it throws NullPointerException.
     */
    public AppInfo getAppInfo() {
        final WMNativeAdData.AppInfo appInfo = nativeAdData.getAppInfo();
        return new AppInfo() {
            @Override
            public String getAppName() {
                return appInfo.getAppName();
            }

            @Override
            public String getAppPackageName() {
                return appInfo.getAppPackageName();
            }

            @Override
            public long getAppPackageSize() {
                return appInfo.getAppPackageSize();
            }

            @Override
            public String getAppVersion() {
                return appInfo.getAppVersion();
            }

            @Override
            public String getDeveloperName() {
                return appInfo.getDeveloperName();
            }

            @Override
            public String getFunctionDescUrl() {
                return appInfo.getFunctionDescUrl();
            }

            @Override
            public String getPermissionInfo() {
                return appInfo.getPermissionInfo();
            }

            @Override
            public String getPermissionInfoUrl() {
                return appInfo.getPermissionInfoUrl();
            }

            @Override
            public String getPrivacyUrl() {
                return appInfo.getPrivacyUrl();
            }
        };
    }

    public View getExpressAdView() {
        return nativeAdData.getExpressAdView();
    }

    public boolean isExpressAd() {
        return nativeAdData.isExpressAd();
    }

    public void render() {
        nativeAdData.render();
    }

    /**
     * Each SDK dislike event goes to the same-named method on the caller's callback, with
     * arguments unchanged. A null callback is accepted here and fails only when the SDK fires an
     * event.
     */
    public void setDislikeInteractionCallback(Activity activity, final DislikeInteractionCallback dislikeInteractionCallback) {
        nativeAdData.setDislikeInteractionCallback(activity, new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onCancel() {
                dislikeInteractionCallback.onCancel();
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                dislikeInteractionCallback.onSelected(position, value, enforce);
            }

            @Override
            public void onShow() {
                dislikeInteractionCallback.onShow();
            }
        });
    }

    /**
     * Forwards every download event one-to-one. Byte counts and names pass through without
     * conversion, so units are whatever the SDK reports.
     */
    public void setDownloadListener(final AppDownloadListener appDownloadListener) {
        nativeAdData.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                appDownloadListener.onDownloadActive(totalBytes, currBytes, fileName, appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                appDownloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                appDownloadListener.onDownloadFinished(totalBytes, fileName, appName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                appDownloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
            }

            @Override
            public void onIdle() {
                appDownloadListener.onIdle();
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                appDownloadListener.onInstalled(fileName, appName);
            }
        });
    }

    /**
     * The adapter discards the AdInfo argument of every SDK callback, so the caller's listener
     * never learns which ad info an event came with.
     */
    public void setInteractionListener(final NativeAdInteractionListener nativeAdInteractionListener) {
        nativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADClicked(AdInfo adInfo) {
                nativeAdInteractionListener.onADClicked();
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError windMillError) {
                // Only the SDK error's message is kept. The new error always carries code "9902",
                // whatever the SDK's own code was.
                nativeAdInteractionListener.onADError(SVAdError.parseErr(
                        "9902", windMillError.getMessage()));
            }

            @Override
            public void onADExposed(AdInfo adInfo) {
                nativeAdInteractionListener.onADExposed();
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
                nativeAdInteractionListener.onADRenderSuccess(view, width, height);
            }
        });
    }

    public void setMediaListener(final NativeADMediaListener nativeADMediaListener) {
        nativeAdData.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
            @Override
            public void onVideoCompleted() {
                nativeADMediaListener.onVideoCompleted();
            }

            @Override
            public void onVideoError(WindMillError windMillError) {
                // Video errors get the fixed code "9903", which separates them from the "9902"
                // interaction errors above.
                nativeADMediaListener.onVideoError(SVAdError.parseErr(
                        "9903", windMillError.getMessage()));
            }

            @Override
            public void onVideoLoad() {
                nativeADMediaListener.onVideoLoad();
            }

            @Override
            public void onVideoPause() {
                nativeADMediaListener.onVideoPause();
            }

            @Override
            public void onVideoResume() {
                nativeADMediaListener.onVideoResume();
            }

            @Override
            public void onVideoStart() {
                nativeADMediaListener.onVideoStart();
            }
        });
    }

    /**
     * Holds the SDK ad until build. Calling build twice gives two wrappers over the same SDK
     * object, so destroy on either one affects both.
     */
    public static class Builder {
        private WMNativeAdData nativeAdData;

        public SVNativeAdData build() {
            return new SVNativeAdData(this);
        }

        /**
         * Returns this for chaining, as in new Builder().nativeAdData(ad).build(). No null check
         * is done here or in build.
         */
        public Builder nativeAdData(WMNativeAdData nativeAdData) {
            this.nativeAdData = nativeAdData;
            return this;
        }

    }

    /**
     * Read-only app details mirrored from the SDK's AppInfo. Only the package size is numeric
     * (long); the rest are strings.
     */
    public interface AppInfo {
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

    /**
     * Dislike UI events: shown, cancelled, or an option selected.
     */
    public interface DislikeInteractionCallback {
        void onCancel();
        /**
         * @param position 选中项的id
         * @param value 代表了选中的词
         * @param enforce 是否强制关闭
         */
        void onSelected(int position, String value, boolean enforce);
        void onShow();
    }

    /**
     * Progress of an app download started from the ad, from idle through active, paused, failed,
     * finished and installed.
     */
    public interface AppDownloadListener {
        /**
         * 下载进度回调
         *
         * @param totalBytes 文件总大小
         * @param currBytes 已下载字节数
         * @param fileName 文件名
         * @param appName app名称
         */
        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        /**
         * 下载失败回调
         *
         * @param totalBytes 文件总大小
         * @param currBytes 已下载字节数
         * @param fileName 文件名
         * @param appName app名称
         */
        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        /**
         * Unlike the active, failed and paused callbacks, this one carries no current byte count.
         */
        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onIdle();

        /**
         * Carries names only, no byte counts.
         */
        void onInstalled(String fileName, String appName);
    }

    /**
     * Click, exposure, render-success and error events for the ad, without the SDK's AdInfo.
     */
    public interface NativeAdInteractionListener {
        /**
         * 广告点击回调
         */
        void onADClicked();

        /**
         * 广告错误回调
         *
         * @param adError 错误原因
         */
        void onADError(SVAdError adError);

        /**
         * 展示曝光回调
         */
        void onADExposed();

        /**
         * 渲染成功回调
         */
        void onADRenderSuccess(View view, float width, float height);

    }

    /**
     * Video playback events. Errors arrive already converted to SVAdError with code "9903".
     */
    public interface NativeADMediaListener {
        /**
         * 视频播放完成
         */
        void onVideoCompleted();

        /**
         * 视频播放错误
         */
        void onVideoError(SVAdError adError);

        /**
         * 视频准备完毕
         */
        void onVideoLoad();

        /**
         * 视频暂停
         */
        void onVideoPause();

        /**
         * 视频继续播放
         */
        void onVideoResume();

        /**
         * 视频开始播放
         */
        void onVideoStart();
    }
}
