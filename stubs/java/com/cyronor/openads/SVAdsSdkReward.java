// Stand-in (SV ad layer part, not served): the reward video object, made like SVAdsSdkInterstitial.
package com.cyronor.openads;

import android.app.Activity;

import com.cyronor.openads.domain.SVAdError;
import com.cyronor.openads.listener.SVOnAdsSdkRewardListener;
import com.cyronor.openads.req.SVRewardAdRequest;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;

/** Takes over the ready preloaded reward ad of the same placement, else makes its own. */
public class SVAdsSdkReward {
    public Activity mActivity;
    private final String placementId;
    private final WMRewardAd rewardAd;
    private final SVOnAdsSdkRewardListener listener;

    public SVAdsSdkReward(Activity activity, SVRewardAdRequest request, SVOnAdsSdkRewardListener listener) {
        this.mActivity = activity;
        this.placementId = request.getPlacementId();
        this.listener = listener;
        WMRewardAd prev = SVAdPreviously.instance().getPrevRewardAd();
        if (prev != null && prev.isReady() && placementId.equals(prev.getPlacementId())) {
            rewardAd = prev;
        } else {
            rewardAd = new WMRewardAd(activity, new WMRewardAdRequest(placementId, request.getUserId(), request.getOptions()));
        }
        rewardAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                listener.onVideoAdLoadSuccess(placementId);
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
                listener.onVideoAdLoadError(SVAdError.parseErr("9902", error.getMessage()), placementId);
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                listener.onVideoAdPlayStart();
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                listener.onVideoAdPlayEnd();
            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
                listener.onVideoAdPlayError(SVAdError.parseErr("9903", error.getMessage()), placementId);
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                listener.onVideoAdClicked();
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                listener.onVideoRewarded(placementId, new SVRewardVerify(rewardInfo.isReward()));
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                listener.onVideoAdClosed();
            }
        });
    }

    /** An ad that is already ready reports success at once. */
    public void loadAd() {
        if (rewardAd.isReady()) {
            listener.onVideoAdLoadSuccess(placementId);
        } else {
            rewardAd.loadAd();
        }
    }

    public boolean isReady() {
        return rewardAd.isReady();
    }

    public void show(Activity activity, HashMap<String, String> options) {
        this.mActivity = activity;
        rewardAd.show(activity, options);
    }

    public void show(HashMap<String, String> options) {
        rewardAd.show(mActivity, options);
    }

    public void destroy() {
        rewardAd.destroy();
    }
}
