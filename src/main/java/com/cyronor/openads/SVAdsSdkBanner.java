/*
 * Wraps one WMBannerView, created in the constructor, and relays its callbacks to an
 * SVOnAdsSdkBannerListener, turning each SDK error into an SVAdError. The expected order is
 * construct, then loadAd with a request, then wait for onAdLoadSuccess, then showAd into a
 * container, then destroy when the banner is no longer needed. setBannerAdListener swaps out the
 * relay that the constructor installed. The size getters and isReady read straight from the same
 * view.
 */
package com.cyronor.openads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkBannerListener;
import com.cyronor.openads.req.SVBannerAdRequest;
import com.cyronor.openads.utils.SVLog;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

/**
 * Banner对象
 */
public class SVAdsSdkBanner {

    /**
     * Assigned only in the constructor, so each wrapper owns exactly one banner view for its whole
     * life.
     */
    private WMBannerView bannerView;
    /**
     * The Activity given to the constructor, which also serves as the banner view's context.
     */
    public Activity mActivity;

    public SVAdsSdkBanner(Activity mActivity, SVOnAdsSdkBannerListener listener) {
        this.mActivity = mActivity;
        bannerView = new WMBannerView(mActivity);
        // Turns on the SDK's own animation when the banner content changes.
        bannerView.setAutoAnimation(true);
        // Installs the initial relay, which forwards every SDK event to the listener given here
        // until setBannerAdListener replaces it.
        bannerView.setAdListener(new WMBannerAdListener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                listener.onAdLoadSuccess(placementId);
            }

            @Override
            public void onAdLoadError(WindMillError windMillError, String placementId) {
                // Load failures keep only the SDK message, wrapped with code "9902"; the placement
                // id is passed through unchanged.
                SVAdError svAdError = SVAdError.parseErr("9902", windMillError.getMessage());
                listener.onAdLoadError(svAdError, placementId);
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                listener.onAdShown();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                listener.onAdClicked();
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                listener.onAdClosed();
            }

            @Override
            public void onAdAutoRefreshed(AdInfo adInfo) {
                // Fired when the SDK refreshes the banner on its own after a successful load.
                listener.onAdAutoRefreshed();
            }

            @Override
            public void onAdAutoRefreshFail(WindMillError windMillError, String placementId) {
                // Auto-refresh failures use the same "9902" code as load failures and differ only
                // in which listener method receives them.
                SVAdError svAdError = SVAdError.parseErr("9902", windMillError.getMessage());
                listener.onAdAutoRefreshFail(svAdError, placementId);
            }
        });
    }

    /**
     * Guards loadAd: logs and returns false when there is no banner view, so the load is skipped
     * without throwing.
     */
    private boolean checkInit() {
        if (bannerView == null) {
            SVLog.max("未初始化banner对象");
            return false;
        }
        return true;
    }

    /**
     * Returns the view's laid-out height, which is 0 until the banner has been attached and
     * measured.
     */
    public final int getHeight() {
        return ((View) this.bannerView).getHeight();
    }

    public final int getWidth() {
        return ((View) this.bannerView).getWidth();
    }

    /**
     * Delegates to the SDK view; both showAd overloads check this before attaching the banner.
     */
    public boolean isReady() {
        return bannerView.isReady();
    }

    /**
     * Releases the SDK view; the wrapper should not be loaded or shown afterwards.
     */
    public void destroy() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
    }

    /**
     * 加载广告
     *
     * @param request
     */
    public void loadAd(SVBannerAdRequest request) {
        if (checkInit()) {
            // Builds a new SDK request on each call from the placement id, user id and options;
            // the outcome arrives later through the installed listener.
            WMBannerAdRequest mRequest = new WMBannerAdRequest(request.getPlacementId(), request.getUserId(), request.getOptions());
            bannerView.loadAd(mRequest);
        }
    }

    /**
     * Replaces the constructor's relay with one using the same event mapping and error codes, but
     * sending events to the new listener.
     */
    public void setBannerAdListener(SVOnAdsSdkBannerListener listener) {
        if (bannerView != null) {
            bannerView.setAdListener(new WMBannerAdListener() {
                @Override
                public void onAdLoadSuccess(String placementId) {
                    listener.onAdLoadSuccess(placementId);
                }

                @Override
                public void onAdLoadError(WindMillError windMillError, String placementId) {
                    SVAdError svAdError = SVAdError.parseErr("9902", windMillError.getMessage());
                    listener.onAdLoadError(svAdError, placementId);
                }

                @Override
                public void onAdShown(AdInfo adInfo) {
                    listener.onAdShown();
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {
                    listener.onAdClicked();
                }

                @Override
                public void onAdClosed(AdInfo adInfo) {
                    listener.onAdClosed();
                }

                @Override
                public void onAdAutoRefreshed(AdInfo adInfo) {
                    listener.onAdAutoRefreshed();
                }

                @Override
                public void onAdAutoRefreshFail(WindMillError windMillError, String placementId) {
                    SVAdError svAdError = SVAdError.parseErr("9902", windMillError.getMessage());
                    listener.onAdAutoRefreshFail(svAdError, placementId);
                }
            });
        }
    }

    /**
     * 展示广告
     *
     * @param adContainer
     */
    public void showAd(ViewGroup adContainer) {
        // Does nothing if the container is null or the ad is not ready yet, so calling this before
        // onAdLoadSuccess has no effect.
        if (adContainer != null && bannerView != null) {
            if (bannerView.isReady()) {
                // Empties the container first, so it holds only the banner; if the banner is shown
                // again in the same container, this also detaches it before it is re-added.
                adContainer.removeAllViews();
                adContainer.addView(bannerView);
            }
        }
    }

    /**
     * Same as the single-argument showAd, but attaches the banner with the given layout params.
     */
    public void showAd(ViewGroup adContainer, ViewGroup.LayoutParams layoutParams) {
        if (adContainer != null && bannerView != null) {
            if (bannerView.isReady()) {
                adContainer.removeAllViews();
                adContainer.addView(bannerView, layoutParams);
            }
        }
    }
}
