package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt).
 * The one rewarded video player (MobileAds.getRewardedVideoAdInstance). It answers later on the
 * main looper: a load with a non-empty ad unit id fills, an empty one gets no fill; show() of a
 * filled video reports opened, started, completed, rewarded and closed, and uses the video up.
 */
public class RewardedVideoAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener mListener = null;
    private boolean mLoaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        mHandler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                return;
            }
            mLoaded = true;
            mListener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        // The stub reports every event in one looper turn with no playback; with the real SDK they
        // follow the video's progress and the user closing it.
        mHandler.post(() -> {
            mListener.onRewardedVideoAdOpened();
            mListener.onRewardedVideoStarted();
            mListener.onRewardedVideoCompleted();
            mListener.onRewarded(new RewardItem() {
            });
            mListener.onRewardedVideoAdClosed();
        });
    }

    /** Nothing plays between show() and its callbacks here, so there is nothing to pause or resume. */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        mHandler.removeCallbacksAndMessages(null);
        mLoaded = false;
    }
}
